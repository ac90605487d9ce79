/*
 * Marks broadcast-screen intents; OnLikedChanged, OnMessageDeleted, OnScrollChanged and
 * StartReconnection implement it.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface BroadcastIntent extends MviAction {
}
