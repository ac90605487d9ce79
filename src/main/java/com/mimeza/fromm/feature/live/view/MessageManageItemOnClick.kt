/*
 * Wraps a callback and runs it unchanged each time it is invoked.
 */
package com.mimeza.fromm.feature.live.view

internal class MessageManageItemOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onClick()
}
