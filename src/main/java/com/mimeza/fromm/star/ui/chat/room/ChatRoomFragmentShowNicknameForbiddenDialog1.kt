/*
 * Confirm listener for the nickname-forbidden dialog; it only dismisses that dialog.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.fragment.app.r_2

/**
 * @see ChatRoomFragment.showNicknameForbiddenDialog
 */
internal object `ChatRoomFragmentShowNicknameForbiddenDialog1` : (r_2) -> Unit {
  override fun invoke(it: r_2) {
    it.dismiss()
  }
}
