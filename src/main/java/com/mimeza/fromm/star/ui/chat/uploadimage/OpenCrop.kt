/*
 * UI state that makes the fragment launch the cropper on this URI.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

data class OpenCrop(val uri: String) : UploadImageUiState
