/*
 * UI state carrying file paths, returned as fragment result data.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

data class Exit(val filePaths: List<String>) : UploadImageUiState
