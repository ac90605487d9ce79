/*
 * Action carrying the starting status, applied only from INITIAL state.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

data class OnLaunch(val status: String) : StatusAction
