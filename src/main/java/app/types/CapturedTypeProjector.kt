package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2
import kotlin.reflect.jvm.internal.impl.types.L_2
import kotlin.reflect.jvm.internal.impl.types.N_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.T_2
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Maps a captured type constructor to its captured projection, or to an out-projection of the
 * projection's type when `c()` holds for it. Other keys are not substituted.
 */
class CapturedTypeProjector: N_2() {
    override fun g(key: L_2): Q_2? {
        // Returning null leaves every key other than b_2 unsubstituted.
        if (key !is b_2) {
            return null
        }
        if (key.d().c()) {
            // A new out-projection is built from the same type instead of returning key.d()
            // itself.
            return T_2(key.d().getType(), Variance.OUT_VARIANCE)
        } else {
            return key.d()
        }
    }
}
