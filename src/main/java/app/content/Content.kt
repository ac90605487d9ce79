/*
 * Wraps one mutable list of nullable values, and data-class copies share that list.
 */
package app.content

data class Content (
    val data: MutableList<Any?>
)
