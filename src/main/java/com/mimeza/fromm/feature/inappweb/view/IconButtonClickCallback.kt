/*
 * Wraps a click handler as a no-argument function that forwards each call to it.
 */
package com.mimeza.fromm.feature.inappweb.view

private class IconButtonClickCallback(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() = onClick()
}
