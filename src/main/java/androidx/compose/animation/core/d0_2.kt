/*
 * Evaluates decay component by component, each method writing into its own cached vector that
 * later calls overwrite and return again.
 */
package androidx.compose.animation.core

/** Applies a float decay spec to every component of an animation vector. */
class d0_2(@JvmField val a: y_2) {

    lateinit var b: l_2

    lateinit var velocityVector: l_2

    lateinit var targetVector: l_2

    @JvmField
    val e: Float = a.a()

    fun a(
        initialValue: l_2,
        initialVelocity: l_2
    ): l_2 {
        // Allocated from the first initialValue through c(); later calls reuse it, so an earlier
        // returned result changes too.
        if (!::targetVector.isInitialized) targetVector = initialValue.c()

        for (index in 0 until targetVector.b()) {
            targetVector.e(index, a.e(initialValue.a(index), initialVelocity.a(index)))
        }

        return targetVector
    }

    fun b(
        playTimeNanos: Long,
        initialValue: l_2,
        initialVelocity: l_2
    ): l_2 {
        // Reused like targetVector; every component gets the same playTimeNanos.
        if (!::velocityVector.isInitialized) velocityVector = initialValue.c()

        for (index in 0 until velocityVector.b()) {
            velocityVector.e(index, a.b(initialVelocity.a(index), playTimeNanos))
        }

        return velocityVector
    }
}
