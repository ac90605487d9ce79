/*
 * Empties the message, chat and header streams, resets the pending queue, then collects the
 * source's clear flow.
 */
package com.mimeza.fromm.star.manager

import kotlinx.coroutines.flow.collect

suspend fun ChatManager.clearChats() {
    messageList.emit(emptyList())
    chatsByKey.emit(mapOf())
    headerState.emit("" to emptyList())
    pendingQueue = mutableListOf()
    messageSource.clear().collect()
}
