/*
 * Chat errors, whose one case marks a failed connection and carries no message.
 */
package com.mimeza.fromm.domain.arti.exceptions

sealed class ChatException : Exception() {

    data object ConnectionFailed : ChatException()
}
