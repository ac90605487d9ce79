package m6;

/** The merged precondition helper: a() is checkState. */
public final class k_2 {
    private k_2() {
    }

    public static void a(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
