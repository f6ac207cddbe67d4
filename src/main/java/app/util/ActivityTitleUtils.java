/*
 * Builds a slash-separated path from activity titles and strips whitespace from titles.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityTitleUtils {

    /**
     * Strips ALL whitespace (including tabs and newlines).
     */
    public static String stripWhitespace(String title) {
        return title.replaceAll("\\s", "");
    }

    public static String getActivityPath(Activity activity) {
        // Titles are collected from the given activity up through each getParent, so the innermost
        // comes first. A child titled Edit under a parent titled Settings gives "Edit/Settings".
        List<String> titles = new ArrayList<>();
        while (activity != null) {
            titles.add(activity.getTitle().toString());
            activity = activity.getParent();
        }
        return joinTitles(titles);
    }

    public static String joinTitles(List<String> titles) {
        if (titles == null || titles.size() <= 0) {
            return "";
        }
        return TextUtils.join("/", titles);
    }
}
