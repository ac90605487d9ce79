/*
 * Wraps an upstream flow and a two-argument function; each collection runs the upstream into a
 * fresh collector built from that function and the downstream.
 */
package androidx.paging;

import core.Unit;
import functions.TwoArgFunction;

import kotlin.coroutines.b_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.h_2;

public final class u0_2 implements g_2 {
    public final g_2 a;
    public final TwoArgFunction b;

    public u0_2(TwoArgFunction transform, g_2 upstream) {
        this.a = upstream;
        this.b = transform;
    }

    @Override
    public final Object collect(h_2 downstream, b_2 continuation) {
        t0_2 collector = new t0_2(this.b, downstream);
        Object collect = this.a.collect(collector, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other
        // completion is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
