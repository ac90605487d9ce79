/*
 * No-op click callback: invoking it returns at once and touches no state.
 */
package com.mimeza.fromm.feature.live.view

private object OptionViewEmptyClick5 : () -> Unit {
    override fun invoke() {
        return
    }
}
