package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Hands pages to StateTransform as a lambda returning this instance's list, with 13.
 */
data class ShowExceedSizeDialog(
    val pages: List<String>
) : StateTransform({ pages }, 13)
