/*
 * Immutable value holding a popup's title and its content text.
 */
package app.popup

data class ServiceCheckPopup(val title: String, val content: String)
