/*
 * Computes MD5 digests of files or strings and renders them as uppercase hex, two characters per
 * byte.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
    private static final String HEX_DIGITS = "0123456789ABCDEF";

    public static String toHex(byte[] raw) {
        if (raw == null) {
            return null;
        }
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (final byte b : raw) {
            // Masking before the shift keeps a negative byte's sign bits out. For 0xA7 (-89) the
            // high nibble yields 'A', then the low nibble yields '7'.
            hex.append(HEX_DIGITS.charAt((b & 0xF0) >> 4)).append(
                    HEX_DIGITS.charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    public static String md5File(File file) throws Exception {
        // A missing path or a directory returns null instead of throwing.
        if (!file.isFile()) {
            return null;
        }
        InputStream fis;
        byte[] buffer = new byte[1024];
        int numRead;
        MessageDigest complete = MessageDigest.getInstance("MD5");
        fis = new FileInputStream(file);
        // Reads in 1024-byte chunks until read returns -1 at end of file, and feeds only the bytes
        // actually read into the digest.
        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        return toHex(complete.digest());
    }

    public static String md5(String string) throws Exception {
        MessageDigest complete = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so non-ASCII input is hashed in that
        // encoding.
        complete.update(string.getBytes());
        return toHex(complete.digest());
    }
}
