/*
 * Each filter returns a cold flow: when collected, it collects the receiver through a filter
 * collector that wraps the downstream collector. Every collection restarts the upstream.
 */
package com.mimeza.fromm.feature.inappweb.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The model's effects narrowed to one kind each, through the filter collectors. */
internal fun Flow<Any?>.filterErrors(): Flow<Error> = flow { collect(ErrorEventFilter(this)) }

internal fun Flow<Any?>.filterOther(): Flow<BrowserUpdate> = flow { collect(OtherEventFilter(this)) }

internal fun Flow<Any?>.filterDownload(): Flow<BrowserCommand> = flow { collect(DownloadEventFilter(this)) }

internal fun Flow<Any?>.filterAction(): Flow<PostCommand> = flow { collect(ActionFilterCollector(this)) }

/**
 * Like the others, this does nothing until collected.
 */
internal fun Flow<Any?>.filterEffect(): Flow<BrowserEffect> = flow { collect(EffectFilterCollector(this)) }
