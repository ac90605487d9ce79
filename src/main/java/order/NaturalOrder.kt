/*
 * Compares values by their own compareTo, ascending for order 0 and descending for any other
 * order; reversed switches between the two shared instances.
 */
package order

import java.util.Comparator

class NaturalOrder(@JvmField val order: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int = when (order) {
        0 -> {
            // Throws ClassCastException when the operand is not Comparable.
            val compareFrom = o1 as Comparable<Any>
            compareFrom.compareTo(o2)
        }
        else -> {
            val compareTo = o2 as Comparable<Any>
            compareTo.compareTo(o1)
        }
    }

    override fun reversed(): Comparator<Any> = when (order) {
        0 -> REVERSE
        else -> NATURAL
    }

    companion object {
        @JvmField
        val NATURAL = NaturalOrder(0)

        @JvmField
        val REVERSE = NaturalOrder(1)
    }
}
