package com.sendbird.android.internal.network.session

import androidx.privacysandbox.ads.adservices.java.internal.a_2

internal class SessionManagerImplOnRefreshSessionTaskFinished2(
    refreshResult: SessionRefreshError,
) : (Any?) -> Unit {
    /**
     * Kept as its RefreshTaskResult supertype, and invoke still always ends in the throw.
     */
    private val refreshResult: RefreshTaskResult = refreshResult

    override fun invoke(p1: Any?) {
        a_2.x(p1)
        // The listener type has no instances, so "it" is always null here.
        throw NullPointerException("it")
    }
}
