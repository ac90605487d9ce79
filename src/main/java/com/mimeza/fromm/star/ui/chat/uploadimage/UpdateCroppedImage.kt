package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Hands the uri to StateTransform as a lambda, with the same 13 as ShowExceedSizeDialog.
 */
data class UpdateCroppedImage(val uri: String) : StateTransform({ uri }, 13)
