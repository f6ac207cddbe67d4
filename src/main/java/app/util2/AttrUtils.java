/*
 * Reads one integer attribute from the context's theme through a TypedArray, recycling it after
 * the read and returning defaultValue when the attribute is unset.
 */
package app.util2;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;

public final class AttrUtils {
    private AttrUtils() {
    }

    public static int getIntegerAttr(Context context, @AttrRes int attr, int defaultValue) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{attr});
        int value = attributes.getInteger(0, defaultValue);
        attributes.recycle();
        return value;
    }
}
