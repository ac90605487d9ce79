/*
 * Turns a send callback and fixed text into a no-argument click handler that sends that text.
 */
package com.mimeza.fromm.feature.live.view

import kotlin.Unit

internal class InputTextDecorationSendClick(
    private val content: String,
    private val onClickSend: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickSend.invoke(content)
    }
}
