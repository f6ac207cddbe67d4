/*
 * Groups framework calls that exist only from a given Android API level into static nested
 * holders, each marked with the minimum level it needs. Every holder method passes its arguments
 * unchanged to the matching framework method and returns its result, so callers must check the
 * running API level before calling. @DoNotInline asks shrinkers not to inline these wrappers, so
 * each newer-API call stays inside its version-gated class.
 */
package compat;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class VersionCompat {

    @RequiresApi(15)
    public static class ResourcesApi15 {
        /**
         * Private constructors leave each holder as a static-only namespace.
         */
        private ResourcesApi15() {
        }

        @DoNotInline
        public static void getValueForDensity(@NonNull Resources resources, int id, int density, @NonNull TypedValue typedValue, boolean resolveRefs) {
            // Resolves the resource as it would be for the given density instead of the device's,
            // following references only when resolveRefs is true, and writes the result into
            // typedValue.
            resources.getValueForDensity(id, density, typedValue, resolveRefs);
        }
    }

    @RequiresApi(18)
    public static class ObjectAnimatorApi18 {
        private ObjectAnimatorApi18() {
        }

        @DoNotInline
        public static void setAutoCancel(@NonNull ObjectAnimator objectAnimator, boolean cancel) {
            // With cancel true, starting this animator cancels other running ObjectAnimators that
            // have the same target and properties.
            objectAnimator.setAutoCancel(cancel);
        }
    }

    @RequiresApi(21)
    public static class DrawableApi21 {
        private DrawableApi21() {
        }

        @NonNull
        @DoNotInline
        public static Drawable createFromXmlInner(@NonNull Resources resources, @NonNull XmlPullParser xmlPullParser, @NonNull AttributeSet attributeSet, @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
            // Builds a new Drawable from the parser's current element, applying theme attributes
            // when theme is non-null.
            return Drawable.createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
        }

        @DoNotInline
        public static int getChangingConfigurations(@NonNull TypedArray typedArray) {
            // Returns the bit mask of configuration changes that the typed array's values depend
            // on.
            return typedArray.getChangingConfigurations();
        }

        @DoNotInline
        public static void inflate(@NonNull Drawable drawable, @NonNull Resources resources, @NonNull XmlPullParser xmlPullParser, @NonNull AttributeSet attributeSet, @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
            // Unlike createFromXmlInner, fills an existing drawable from the XML instead of
            // creating one.
            drawable.inflate(resources, xmlPullParser, attributeSet, theme);
        }
    }

    private VersionCompat() {
    }
}
