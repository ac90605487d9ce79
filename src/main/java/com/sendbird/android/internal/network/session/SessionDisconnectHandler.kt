package com.sendbird.android.internal.network.session

import app.handler.DisconnectHandler
import com.sendbird.android.internal.utils.TaskUtils

internal class SessionDisconnectHandler(val sessionManager: SessionManagerImpl) : DisconnectHandler {
    /**
     * Every disconnect hands the shared OnRefreshSessionTaskFinished3_1 object to
     * TaskUtils.runWith.
     */
    override fun onDisconnect() {
        // Runs the completion block without a listener attached.
        TaskUtils.runWith(null, OnRefreshSessionTaskFinished3_1)
    }
}
