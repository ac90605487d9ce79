package app.collections2

import java.util.Arrays

/**
 * An optimized version of a `List<Long>`, that stores primitive long values
 * inline with no boxing costs.
 */
class LongList(
    /**
     * Variant of this list; variants 1 and 2 start with a buffer of
     * [DEFAULT_CAPACITY] values, any other variant starts without a buffer.
     */
    val kind: Int
) {
    /**
     * The number of elements in the list.
     */
    var size = 0

    /**
     * The array buffer into which we store our primitive long values.
     */
    var values: LongArray? = null

    /**
     * Any other kind leaves values null, so add, addIfAbsent and removeAt throw on the !!, and so
     * does get once size is above zero.
     */
    init {
        when (kind) {
            1 -> values = LongArray(DEFAULT_CAPACITY)
            2 -> values = LongArray(DEFAULT_CAPACITY)
        }
    }

    /**
     * Inserts the specified element at the end of this list.
     *
     * @param `val` a value to be appended to this list
     */
    fun add(`val`: Long) {
        val size = size
        val oldValues = values!!
        if (size == oldValues.size) {
            // Doubles a full buffer: 32 -> 64 -> 128.
            values = Arrays.copyOf(oldValues, size * 2)
        }
        values!![this.size++] = `val`
    }

    /**
     * Inserts the specified element at the end of this list if it is not
     * already present.
     *
     * @param `val` a value to be appended to this list
     */
    fun addIfAbsent(`val`: Long) {
        val size = size
        // Linear scan over the first size values, so each call costs O(size).
        for (i in 0 until size) {
            if (values!![i] == `val`) {
                return
            }
        }
        val index = this.size
        val oldValues = values!!
        if (index >= oldValues.size) {
            // Grows to max(size + 1, double the capacity); a full 32-slot buffer becomes 64.
            values = Arrays.copyOf(oldValues, Math.max(index + 1, oldValues.size * 2))
        }
        values!![index] = `val`
        // index equals size here, so this always appends and adds one to size.
        if (index >= this.size) {
            this.size = index + 1
        }
    }

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of the element to return
     * @return the value at the specified position in this list
     * @throws IndexOutOfBoundsException if the index is negative or not below the size
     */
    operator fun get(index: Int): Long {
        val size = size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return values!![index]
    }

    /**
     * Removes the element at the specified position in this list.
     * Shifts any subsequent elements to the left.
     * Does nothing if the index is not below the size.
     *
     * @param index the index of the element to be removed
     */
    fun removeAt(index: Int) {
        val size = size
        // Only the upper bound is checked; a negative index makes System.arraycopy throw.
        if (index < size) {
            val oldValues = values!!
            // With size 5 and index 1, values 2..4 move to 1..3; the old last slot keeps its value
            // but lies past size.
            System.arraycopy(oldValues, index + 1, oldValues, index, size - index - 1)
            this.size = size - 1
        }
    }

    companion object {
        /**
         * Default initial capacity.
         */
        private const val DEFAULT_CAPACITY = 32
    }
}
