package com.mimeza.fromm.feature.live.view

import kotlin.Unit

// Default close handler of SetUpHeaderView: does nothing.
@Suppress("FunctionName")
internal fun SetUpHeaderCloseDefault(): () -> Unit = {}
