/*
 * Browser update that carries the live-room parameters; as a data class, equality depends on param
 * alone.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.live.room.LiveParamData

data class OpenLiveRoom(val param: LiveParamData) : BrowserUpdate()
