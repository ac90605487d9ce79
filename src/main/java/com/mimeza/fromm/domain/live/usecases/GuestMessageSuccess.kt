/*
 * Guest send result holding the message the repository returned, printed as Success.
 */
package com.mimeza.fromm.domain.live.usecases

import app.chat.model.Message2

data class GuestMessageSuccess(val message: Message2): QueryEvent() {
    override fun toString() = "Success(message=$message)"
}
