package com.mimeza.fromm.feature.inappweb.browser

class BrowserUpdateHandler(
    private val finish: () -> Unit,
    private val openBrowser: (String) -> Unit,
    private val openInAppBrowser: (String) -> Unit,
    private val openLiveRoom: (String) -> Unit
) : suspend (BrowserUpdate) -> Unit {
    override suspend fun invoke(update: BrowserUpdate) {
        when (update) {
            BackAction -> finish()

            is OpenBrowser -> openBrowser(update.url)

            is OpenInAppBrowser -> openInAppBrowser(update.url)

            is OpenLiveRoom -> openLiveRoom(update.param)

            else -> {}
        }
    }
}
