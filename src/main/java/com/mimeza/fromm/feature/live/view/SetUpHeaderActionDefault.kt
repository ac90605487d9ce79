package com.mimeza.fromm.feature.live.view

import kotlin.Unit

// Default action handler of SetUpHeaderView: does nothing.
@Suppress("FunctionName")
internal fun SetUpHeaderActionDefault(): () -> Unit = {}
