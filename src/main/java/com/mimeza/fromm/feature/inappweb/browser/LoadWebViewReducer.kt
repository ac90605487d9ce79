package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.sendbird.android.internal.caching.a_2
import com.sendbird.android.internal.message.i
import messaging.MessageSource

// Shared implementation: for the Sendbird callback, url and cookie serve as channel URL and message ids.
class LoadWebViewReducer(
    val url: String,
    val cookie: List<String>
) : MviReducer, a_2 {

    /**
     * Fails with ClassCastException if the state is not a BrowserState. Replaces url and cookie
     * and marks the page LOADING.
     */
    override fun reduce(oldState: MviViewState): MviViewState {
        return (oldState as BrowserState).copy(
            url = url,
            cookie = cookie,
            pageStatus = PageStatus.LOADING
        )
    }

    override fun n(nextMessages: MessageSource): Any? =
        (nextMessages as i).t(url, cookie)
}
