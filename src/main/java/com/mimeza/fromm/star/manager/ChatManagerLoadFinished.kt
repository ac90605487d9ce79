package com.mimeza.fromm.star.manager

// Runs when the load job completes, whatever the cause.
internal fun ChatManager.onLoadFinished(e: Throwable?) {
    // Clearing the flag lets loadJob start again; the cause is ignored.
    loading = false
}
