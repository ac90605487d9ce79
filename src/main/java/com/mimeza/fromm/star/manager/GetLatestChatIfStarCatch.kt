/*
 * Handles an upstream failure by ignoring it, emitting nothing and rethrowing nothing.
 */
package com.mimeza.fromm.star.manager

import kotlinx.coroutines.flow.FlowCollector

suspend fun getLatestChatIfStarCatch(collector: FlowCollector<*>, cause: Throwable) {}
