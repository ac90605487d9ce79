/*
 * An MviState holding from, picked out by collectMediaPickerStates.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.core.architecture.mvi.MviState

data class ShowMediaPicker(val from: String) : MviState
