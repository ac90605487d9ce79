/*
 * Sealed parent type shared by the header and translation row classes.
 */
package app.chat.model3

sealed class ContentBlock
