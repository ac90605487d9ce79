/*
 * Abstract holder of DEFAULT_MODE, whose value is 0, with a static initializer that runs once when
 * the class loads.
 */
package app.collections;

public abstract class InstrumentationFlags {

    public static final int DEFAULT_MODE = 0;

    static {
        boolean firstMatches = (Object) new io.reactivex.subjects.c_2() instanceof io.reactivex.subjects.d_2;
        boolean secondMatches = (Object) new io.reactivex.subjects.c_2() instanceof io.reactivex.subjects.d_2;
    }
}
