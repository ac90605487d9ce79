/*
 * Routes browser updates to the four callbacks given at construction: BackAction calls finish,
 * URLs go to the external or in-app browser opener, and live room parameters go to openLiveRoom.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.live.room.LiveParamData

class BrowserUpdateHandler(
    private val finish: () -> Unit,
    private val openBrowser: (String) -> Unit,
    private val openInAppBrowser: (String) -> Unit,
    private val openLiveRoom: (LiveParamData) -> Unit
) : suspend (BrowserUpdate) -> Unit {
    override suspend fun invoke(update: BrowserUpdate) {
        // Any update not matched below falls into the empty else branch and has no effect.
        when (update) {
            BackAction -> finish()

            is OpenBrowser -> openBrowser(update.url)

            is OpenInAppBrowser -> openInAppBrowser(update.url)

            is OpenLiveRoom -> openLiveRoom(update.param)

            else -> {}
        }
    }
}
