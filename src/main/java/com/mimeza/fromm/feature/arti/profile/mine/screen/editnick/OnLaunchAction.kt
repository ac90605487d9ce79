/*
 * Action carrying a starting nickname, which the view model turns into OnLaunchEvent; its toString
 * prints the same text as that event.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

internal data class OnLaunchAction(
  val nick: String
) : NicknameAction {

  override fun toString(): String = "OnLaunch(nick=$nick)"
}
