/*
 * The same reference or two nulls match; otherwise a non-null a decides by equals.
 */
package app.util;

public class ObjectUtils {
    public static boolean equalsSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }
        return a != null && a.equals(b);
    }
}
