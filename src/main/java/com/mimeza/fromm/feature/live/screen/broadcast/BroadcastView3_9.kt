package com.mimeza.fromm.feature.live.screen.broadcast

/** Wrapper lambda that does nothing. */
internal object BroadcastView3_9 : () -> Unit {
    /**
     * Has no effect, so invoking it any number of times is harmless.
     */
    override fun invoke() {}
}
