package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Shows the too-large dialog naming the pages (zero-based indices) over the limit.
 */
data class ShowExceedSizeDialog(
    val exceedImages: List<Int>
) : StateTransform({ state: ImageUploadState -> state.copy(dialog = ExceedSize(exceedImages.map(Int::toString))) })
