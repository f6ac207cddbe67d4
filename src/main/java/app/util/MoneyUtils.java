/*
 * Formats cents as a plain decimal string, e.g. 12345 gives "123.45" and -5 gives "-0.05"; null
 * stays null.
 */
package app.util;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class MoneyUtils {
    @Nullable
    public static String formatCents(@Nullable final Integer cents) {
        if (cents == null) {
            return null;
        }
        return new BigDecimal(cents.intValue()).movePointLeft(2).toPlainString();
    }
}
