package com.mimeza.fromm.common.compose.extensions.modifier;

import functions.NoArgFunction;

public final class ThrottledClickModifier implements Throttleable {
    /**
     * Starts at 0, so the first click always passes.
     */
    public long lastClickTime;

    // Runs the action only if at least 300 ms passed since the previous call.
    public final void onThrottledClick(NoArgFunction onClick) {
        if (System.currentTimeMillis() - this.lastClickTime >= 300L) {
            onClick.invoke();
        }
        // Updated even when a click is dropped, so taps kept under 300 ms apart stay ignored.
        this.lastClickTime = System.currentTimeMillis();
    }
}
