package com.sendbird.android.internal.network.session

import androidx.privacysandbox.ads.adservices.java.internal.a_2

internal object SessionManagerImplOnRefreshSessionTaskFinished1 : (Any?) -> Unit {
    /**
     * A single shared object whose invoke always ends in the throw.
     */
    override fun invoke(p1: Any?) {
        a_2.x(p1)
        // The listener type has no instances, so "it" is always null here.
        throw NullPointerException("it")
    }
}
