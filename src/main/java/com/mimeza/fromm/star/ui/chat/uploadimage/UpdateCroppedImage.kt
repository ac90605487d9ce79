package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Puts the cropped file in place of the selected page's image; an empty uri (no crop) keeps it.
 */
data class UpdateCroppedImage(val croppedImage: String) : StateTransform({ state: ImageUploadState ->
    if (croppedImage.isEmpty()) state
    else state.copy(croppedImages = state.croppedImages.toMutableList().also { it[state.selectedPage] = croppedImage })
})
