/*
 * Sealed root of MediaMessage and TextMessage, so `when` over it can be exhaustive.
 */
package app.chat.model3

sealed class BaseMessage {
    abstract val id: String
}
