/*
 * Host send result wrapping the sent message, printed as Success.
 */
package com.mimeza.fromm.domain.live.usecases

data class HostMessageSuccess(val message: app.chat.model.Message2) : LiveSessionBase() {
    override fun toString() = "Success(message=$message)"
}
