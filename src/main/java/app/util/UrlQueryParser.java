/*
 * Splits a URI's query into ordered name/value pairs and decodes each with URLDecoder. parseQuery
 * takes the still-encoded raw query and hands a Scanner to parseParameters, which cuts on & and
 * then on =, decoding only after splitting. A missing or empty query yields the immutable
 * Collections.emptyList(), while any other query yields a new ArrayList.
 */
package app.util;

import android.util.Pair;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class UrlQueryParser {
    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * Does URL decode to a provided String, with UTF-8 default encoding
     */
    private static String urlDecode(@NonNull String data, @Nullable String encoding)  {
        try {
            // URLDecoder turns '+' into a space. An unknown encoding name surfaces as an unchecked
            // IllegalArgumentException.
            return URLDecoder.decode(data, encoding == null ? "UTF-8" : encoding);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static List<Pair<String,String>> parseQuery(@NonNull URI uri, @Nullable String encoding) {
        List<Pair<String,String>> result = Collections.emptyList();

        // The raw query keeps escapes intact, so "q=a%26b" splits once and decodes to ("q",
        // "a&b").
        final String query = uri.getRawQuery();
        if (query!=null && query.length()>0) {
            result = new ArrayList<>();

            Scanner scanner = new Scanner(query);
            parseParameters(result, scanner, encoding);
        }

        return result;
    }

    public static void parseParameters(@NonNull List<Pair<String, String>> result, @NonNull Scanner scanner, @Nullable String encoding) {
        // Changes the delimiter on the caller's Scanner and appends to the caller's list.
        scanner.useDelimiter(PARAM_SEPARATOR);
        while (scanner.hasNext()) {
            // split drops trailing empty strings. "k" and "k=" both give a null value, "=v" gives
            // the name "", and "=" or "a=b=c" reach the exception.
            String[] parts = scanner.next().split(KEY_VALUE_SEPARATOR);
            if (parts.length == 0 || parts.length > 2) {
                throw new IllegalArgumentException("bad parameter");
            }

            String name = urlDecode(parts[0], encoding);
            String value = null;
            if (parts.length == 2) {
                value = urlDecode(parts[1], encoding);
            }
            result.add(new Pair<>(name, value));
        }
    }
}
