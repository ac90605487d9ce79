package androidx.room.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** R8-merged string and executor helpers that many first-commit classes call under this name. */
public final class a_2 {
    private a_2() {
    }

    /** Ends a data class's toString: the builder holding "Name(field=", the value, then the suffix. */
    public static String l(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** A builder started with the five parts, for the caller to go on appending. */
    public static StringBuilder o(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** The message followed by the value. */
    public static String g(int value, String message) {
        return message + value;
    }

    /** A single-thread executor whose threads are named with the prefix; the message names the non-null check. */
    public static ExecutorService q(String threadNamePrefix, String message) {
        AtomicInteger count = new AtomicInteger();
        ExecutorService executor = Executors.newSingleThreadExecutor(
                runnable -> new Thread(runnable, threadNamePrefix + "-" + count.incrementAndGet()));
        if (executor == null) {
            throw new NullPointerException(message);
        }
        return executor;
    }
}
