/*
 * Forwards a click to item.onClick, or drops it when hide is true.
 */
package com.mimeza.fromm.feature.live.view

private class OptionItemClick(
    private val hide: Boolean,
    private val item: OptionItem
) : () -> Unit {
    override fun invoke() {
        if (hide) {
            return
        }
        item.onClick()
    }
}
