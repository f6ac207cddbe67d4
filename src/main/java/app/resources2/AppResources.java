package app.resources2;

import com.ralretra.mobile.R;

/**
 * Attribute ids that ThemeOverlayUtils reads: the view's theme and the theme overlay attribute,
 * taken from the app's generated R so that they match the merged resources.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class AttrIds {
        public static final int theme = R.attr.theme;
        public static final int themeOverlay = R.attr.materialThemeOverlay;

        private AttrIds() {
        }
    }
}
