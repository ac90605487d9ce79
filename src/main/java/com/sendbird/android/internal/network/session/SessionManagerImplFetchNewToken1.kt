package com.sendbird.android.internal.network.session

import androidx.paging.P_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.handler.SessionTokenRequester

internal class SessionManagerImplFetchNewToken1(
    sessionTokenRequester: P_2,
) : (Any?) -> Unit {
    private val sessionTokenRequester: SessionTokenRequester = sessionTokenRequester

    /**
     * invoke never returns normally and always ends in the throw below.
     */
    override fun invoke(p1: Any?) {
        a_2.x(p1)
        // The listener type has no instances, so "it" is always null here.
        throw NullPointerException("it")
    }
}
