package coil.size

import android.view.View

/**
 * Wraps a [View] together with a boolean flag.
 */
class e_2(val a: View, val b: Boolean) : i {

    override fun equals(other: Any?): Boolean {
        return this === other || other is e_2 &&
            a == other.a &&
            b == other.b
    }

    override fun hashCode(): Int {
        // Mixes both fields so the hash stays consistent with equals.
        return 31 * a.hashCode() + b.hashCode()
    }
}
