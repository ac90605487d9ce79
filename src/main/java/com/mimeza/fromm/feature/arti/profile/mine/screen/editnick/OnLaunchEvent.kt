/*
 * State transform that seeds both originNick and editedNick with the same nickname, so Back and
 * Confirm return equal values until editedNick is changed.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.arti.friends.StateTransform

internal data class OnLaunchEvent(
  val nick: String
) : StateTransform({ state ->
  (state as EditNickState).copy(
    originNick = nick,
    editedNick = nick
  )
}, 3) {

  override fun toString(): String = "OnLaunch(nick=$nick)"
}
