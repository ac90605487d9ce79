package version

/**
 * An app version such as "1.25.0", compared part by part as numbers; a missing or non-numeric
 * part counts as 0.
 */
class Current(val version: String) : Comparable<Current> {
    private val parts = version.split('.').map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: Current): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val c = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
