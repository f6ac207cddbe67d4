/*
 * Wraps a Context in an appcompat ContextThemeWrapper built from a themeOverlay attribute, so that
 * a view can be inflated under that overlay. wrapWithThemeOverlay reads the overlay id first. It
 * returns the context unchanged when no overlay is set or the wrapper already carries it.
 * Otherwise it layers any theme the attributes name on top of the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import app.resources2.AppResources;

public class ThemeOverlayUtils {
    /**
     * Order matters: resolveThemeStyleId reads position 0 as android.R.attr.theme and position 1
     * as the app's own theme attribute.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, AppResources.AttrIds.theme};
    private static final int[] styleAttrs = {AppResources.AttrIds.themeOverlay};

    private ThemeOverlayUtils() {
    }

    @StyleRes
    private static int resolveThemeStyleId(@NonNull Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        // Despite the variable names, index 0 reads android.R.attr.theme and wins; index 1 is used
        // only when index 0 yields 0.
        int themeId = a.getResourceId(0, 0);
        int androidThemeId = a.getResourceId(1, 0);
        a.recycle();
        if (themeId == 0) {
            themeId = androidThemeId;
        }
        return themeId;
    }

    @StyleRes
    private static int readStyleResourceId(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int id = a.getResourceId(0, 0);
        a.recycle();
        return id;
    }

    // Wraps the context with the overlay theme unless it is already applied.
    @NonNull
    public static Context wrapWithThemeOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int themeId = readStyleResourceId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        if (themeId == 0) {
            return context;
        }
        if (alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, themeId);
        int resolvedThemeId = resolveThemeStyleId(context, attrs);
        if (resolvedThemeId != 0) {
            // With force set to true, the explicit theme replaces the overlay's values wherever
            // both set the same attribute.
            overlayContext.getTheme().applyStyle(resolvedThemeId, true);
        }
        return overlayContext;
    }
}
