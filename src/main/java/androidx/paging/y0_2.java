/*
 * Declares an abstract base whose only member is a value accessor.
 */
package androidx.paging;

public abstract class y0_2 {
    public abstract Object a();
}
