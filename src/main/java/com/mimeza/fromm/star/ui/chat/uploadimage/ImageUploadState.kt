package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * selectedPage indexes originalImages from 0; the initial state has both lists empty.
 */
data class ImageUploadState(
    val originalImages: List<String>,
    val croppedImages: List<String>,
    val selectedPage: Int,
    val dialog: UploadImageMarker,
) : MviViewState {
    /** A new set of picked images, none cropped yet, on the first page. */
    fun refresh(uris: List<String>) = copy(originalImages = uris, croppedImages = uris, selectedPage = 0)

    fun withDialog(dialog: UploadImageMarker) = copy(dialog = dialog)

    fun withPage(page: Int) = copy(selectedPage = page)
}
