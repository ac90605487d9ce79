/*
 * Holds one value fixed at construction and returns it from the accessor.
 */
package androidx.paging;

public final class x0_2 extends y0_2 {
    public final Object a;

    public x0_2(Object value) {
        this.a = value;
    }

    @Override
    public final Object a() {
        return this.a;
    }
}
