/*
 * Text-change action holding the new text and its selection bounds, passed unchanged into
 * TypingNickname.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

internal data class OnNickChanged(
  val text: String,
  val selectionStartAt: Int,
  val selectionEndAt: Int,
) : NicknameAction
