package androidx.compose.foundation.text;

/** R8-merged string helpers that first-commit classes call under this name. */
public final class h_2 {
    private h_2() {
    }

    /** Ends a data class's toString: the builder holding "Name(field=", the value, then the suffix. */
    public static String o(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The message followed by the value. */
    public static String k(Object value, String message) {
        return message + value;
    }

    /** The five parts joined. */
    public static String n(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
