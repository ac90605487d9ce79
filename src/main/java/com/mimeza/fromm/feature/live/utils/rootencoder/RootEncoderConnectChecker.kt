package com.mimeza.fromm.feature.live.utils.rootencoder

import com.pedro.common.ConnectChecker

/**
 * Hands the RTMP client's connection callbacks to the controller's listeners, in list order, as
 * events. A listener may unregister itself while handling one, so each call walks a copy.
 */
class RootEncoderConnectChecker(val controller: RootEncoderCameraController) : ConnectChecker {
    private fun dispatch(event: RootEncoderEvent) {
        for (listener in ArrayList(controller.pendingStartCallbacks)) {
            (listener as RootEncoderListener).onEvent(event)
        }
    }

    override fun onConnectionStarted(url: String) = dispatch(ConnectionStarted(url))
    override fun onConnectionSuccess() = dispatch(ConnectionSuccess)
    override fun onConnectionFailed(reason: String) = dispatch(ConnectionFailed(reason))
    override fun onNewBitrate(bitrate: Long) = dispatch(NewBitrateEvent(bitrate))
    override fun onDisconnect() = dispatch(ConnectionClosed)
    override fun onAuthError() = dispatch(AuthError)
    override fun onAuthSuccess() = dispatch(AuthSuccess)
}
