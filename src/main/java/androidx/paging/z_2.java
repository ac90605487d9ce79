/*
 * Pairs a mutable reference with a flow created with a drop-oldest overflow policy.
 */
package androidx.paging;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.K_2;
import kotlinx.coroutines.flow.i;

public final class z_2 {
    public Y0_2 a;
    public final K_2 b = i.b(1, 0, BufferOverflow.DROP_OLDEST, 2);
}
