/*
 * Action carrying the LiveStream to consume, typed as a BroadcastAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.LiveStream

data class ConsumeStream(val liveStream: LiveStream) : BroadcastAction
