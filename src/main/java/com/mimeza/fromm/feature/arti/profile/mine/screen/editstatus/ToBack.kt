/*
 * Effect holding the status to return: the original status on back, the edited one on save.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import com.mimeza.fromm.core.architecture.mvi.MviState

data class ToBack(val status: String) : MviState
