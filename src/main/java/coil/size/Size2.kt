package coil.size

import app.keyevent.Dimension

/**
 * The width and height of an image.
 */
class Size(val width: Dimension, val height: Dimension) {

    companion object {

        /**
         * A [Size] whose width and height are both [b_2.b].
         */
        @JvmField val c = Size(b_2.b, b_2.b)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This also returns false for null, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as Size

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // The 31 multiplier keeps the order of fields significant, so swapping width and height
        // usually changes the hash.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
