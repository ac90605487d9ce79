package com.mimeza.fromm.core.base.common.activity

/** A navigation event of a CommonUiActivity: Complete ends the screen. */
sealed class Event {
    object Complete : Event()
}
