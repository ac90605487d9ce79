package coil.size

/**
 * A [g_2] that returns the given [a].
 */
class d_2(val a: Size) : g_2 {

    override suspend fun g() = a

    /**
     * Equality follows the wrapped Size, and hashCode uses the same value.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is d_2 && a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
