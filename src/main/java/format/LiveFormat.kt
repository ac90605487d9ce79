package format

import java.util.Locale

/** A count as the live header shows it: 999, 1.2K, 3.4M. */
fun Int.formatCompactCount(): String = when {
    this >= 1_000_000 -> String.format(Locale.US, "%.1fM", this / 1_000_000.0)
    this >= 1_000 -> String.format(Locale.US, "%.1fK", this / 1_000.0)
    else -> toString()
}

/** A room's audience targets, joined: "Channel, Membership". */
fun List<Any>.formatTargets(): String = joinToString(", ") { (it as? Enum<*>)?.name ?: it.toString() }
