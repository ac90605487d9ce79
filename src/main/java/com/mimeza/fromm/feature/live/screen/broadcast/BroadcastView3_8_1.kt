package com.mimeza.fromm.feature.live.screen.broadcast

/** Wrapper lambda that invokes {@code onAction(Hide)}. */
internal class BroadcastView3_8_1(private val onAction: (BroadcastIntent) -> Unit) : () -> Unit {
    /**
     * Takes no arguments and always dispatches Hide when invoked.
     */
    override fun invoke() {
        onAction(TextInputAction.Hide)
    }
}
