package format

import java.text.NumberFormat

/** A count as the live screens show it, with grouping separators: 12345 reads "12,345". */
fun Int.formatString(): String = NumberFormat.getIntegerInstance().format(this)

/** A live room's audience targets as one label, in their order: "Channel, Membership". */
fun List<Any>.formatLabel(): String = joinToString(", ") { (it as? Enum<*>)?.name ?: it.toString() }
