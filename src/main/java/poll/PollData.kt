/*
 * Wraps a poll's data text as a value: equality, hash and string form all come from text alone.
 */
package poll

internal class PollData(val text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollData) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "PollData(text=$text)"
    }


}
