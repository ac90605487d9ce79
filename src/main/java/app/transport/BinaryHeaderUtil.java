/*
 * Provides the "-bin" suffix as bytes, a shared logger and a byte-wise test for whether one array
 * ends with another.
 */
package app.transport;

import java.util.logging.Logger;

public abstract class BinaryHeaderUtil {
    public static final Logger logger = Logger.getLogger(BinaryHeaderUtil.class.getName());
    public static final byte[] BINARY_HEADER_SUFFIX = "-bin".getBytes(com.google.common.base.f_2.a);

    /**
     * Returns whether {@code value} ends with the bytes of {@code tail}.
     */
    public static boolean endsWith(byte[] value, byte[] tail) {
        // d is the index where the tail would start; for value "key-bin" (7 bytes) and tail "-bin"
        // (4 bytes), d is 3 and bytes 3 to 6 are compared; a tail longer than the value makes d
        // negative, and an empty tail makes d equal the value length, so the loop is skipped and
        // the result is true.
        int d = value.length - tail.length;
        if (d < 0) {
            return false;
        }
        for (int i = d; i < value.length; i++) {
            if (value[i] != tail[i - d]) {
                return false;
            }
        }
        return true;
    }
}
