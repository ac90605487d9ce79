package com.sendbird.android.internal.network.session

import androidx.privacysandbox.ads.adservices.java.internal.a_2

/**
 * A single shared object that SessionDisconnectHandler passes to TaskUtils.runWith.
 */
internal object OnRefreshSessionTaskFinished3_1 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        a_2.x(p1)
        // The listener type has no instances, so "it" is always null here.
        throw NullPointerException("it")
    }
}
