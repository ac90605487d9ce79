package event

import text.ResourceText

/**
 * An error for the error popup: its title, and err = true when confirming it should close the
 * screen.
 */
data class ErrorEvent(val title: ResourceText, val err: Boolean)
