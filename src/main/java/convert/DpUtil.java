package convert;

// Compares and formats dp values held as plain floats, the way Compose's Dp does.
public final class DpUtil {
    private DpUtil() {
    }

    public static boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
