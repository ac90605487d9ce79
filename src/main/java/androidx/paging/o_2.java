package androidx.paging;

import kotlin.Pair;

import kotlinx.coroutines.flow.T_2;
import kotlinx.coroutines.flow.i;

public final class o_2 {
    /**
     * The version starts at Integer.MIN_VALUE paired with null, so the first a() call stores
     * MIN_VALUE + 1.
     */
    public final T_2 a = i.c(new Pair<>(Integer.MIN_VALUE, null));
    public final j b = new j(a, 1);

    // Stores the new value together with an incremented version counter.
    public final void a(Boolean newValue) {
        T_2 state = this.a;
        Pair next = new Pair<>(((Number) ((Pair) state.getValue()).c()).intValue() + 1, newValue);
        state.k(null, next);
    }
}
