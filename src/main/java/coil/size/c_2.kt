package coil.size

import android.content.Context
import kotlin.math.max

/**
 * A [g_2] that returns a square [Size] whose sides equal the longer side of the display, in pixels.
 */
class c_2(val a: Context) : g_2 {

    override suspend fun g(): Size {
        val metrics = a.resources.displayMetrics
        // The longer side makes a square that covers the display in either orientation. For
        // example, 1080x2400 gives 2400x2400.
        val dimension = a_2(max(metrics.widthPixels, metrics.heightPixels))
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is c_2 && a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
