/*
 * Wraps a close handler as a no-argument function that forwards each call to it.
 */
package com.mimeza.fromm.feature.inappweb.view

private class ErrorViewCloseCallback(
    private val onClickClose: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() = onClickClose()
}
