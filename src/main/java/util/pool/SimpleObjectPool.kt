package util.pool

import v0.c_2

/**
 * Pool holding up to a fixed number of instances.
 */
open class SimpleObjectPool : c_2 {
    val elements: Array<Any?>

    var size = 0

    @JvmOverloads
    constructor(maxPoolSize: Int = 256) {
        // A zero or negative size throws IllegalArgumentException. The default size is 256.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.elements = arrayOfNulls(maxPoolSize)
    }

    /**
     * This skips the duplicate check, and when the pool is full the instance is silently dropped.
     */
    open fun putUnchecked(instance: Any?) {
        if (size < elements.size) {
            elements[size] = instance
            size += 1
        }
    }

    /**
     * Try to return [instance] to the pool.
     *
     * Note that the check for detecting if an instance is already in the pool only uses
     * reference equality instead of using [equals].
     *
     * @return true if [instance] was inserted into this pool, false if it's dropped.
     */
    override fun b(instance: Any): Boolean {
        // The duplicate scan visits every pooled element, so each return costs O(size).
        check((0 until size).none { elements[it] === instance }) { "Already in the pool!" }
        if (size < elements.size) {
            elements[size] = instance
            size += 1
            return true
        }
        return false
    }

    /**
     * Try to remove and return the most recently added element from the pool.
     *
     * @return an instance from the pool if the pool is not empty, `null` if it is empty.
     */
    override fun c(): Any? {
        if (size <= 0) return null
        val lastIdx = size - 1
        val result = elements[lastIdx]!!
        // Clearing the slot drops the pool's reference to the returned instance.
        elements[lastIdx] = null
        size -= 1
        return result
    }
}
