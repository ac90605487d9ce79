/*
 * Effect carrying the nickname to return on leaving: the original on Back, the edited one on
 * Confirm.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.core.architecture.mvi.MviState

internal data class ToBack(
  val editedNick: String
) : MviState
