/*
 * Holds the image-upload screen's state and turns each UploadImageIntent into either a reducer
 * that updates ImageUploadState or a one-off effect such as navigation. Every intent runs in its
 * own viewModelScope coroutine under exceptionHandler, and handleInternalException answers with
 * the unknown-error dialog. The state starts with no images, page 0 and no dialog.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.launch
import java.io.File

class ImageUploadViewModel : BaseViewModel<ImageUploadState, UploadImageIntent>(
    initialState = ImageUploadState(
        originalImages = emptyList(),
        croppedImages = emptyList(),
        selectedPage = 0,
        dialog = None
    )
) {
    override suspend fun handleInternalException(throwable: Throwable) =
        applyReducer(UploadImageUnknownErrorDialog.instance)

    override fun action(action: UploadImageIntent) {
        super.onAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is Initialize -> applyReducer(
                    InitializeWithUris(uris = action.uris)
                )
                UploadImageBack -> emitEffect(NavigateBack)
                is OnClickSend -> {
                    // Indices of the images larger than 50 MB
                    val exceedImages = action.filePaths.map(::File)
                        .withIndex()
                        .filter { it.value.length().toFloat() / 1024f / 1024f > 50f }
                        .map { it.index }

                    if (exceedImages.isNotEmpty()) {
                        applyReducer(ShowExceedSizeDialog(exceedImages = exceedImages))
                    } else {
                        emitEffect(Exit(action.filePaths as ArrayList<String>))
                    }
                }
                is UploadImageOnClickCrop -> {
                    // Because of getOrNull, a page index past the end opens no crop screen.
                    val originalImage = stateFlow.value.originalImages.getOrNull(action.page)
                    if (originalImage != null) emitEffect(OpenCrop(originalImage))
                }
                // Dismissing and retrying both just hide the dialog.
                UploadImageDismissDialog, UploadImageRetry -> applyReducer(UploadImageHideDialog.instance)
                is ImageCropped -> applyReducer(
                    UpdateCroppedImage(croppedImage = action.uri)
                )
                is UploadImagePageChanged -> applyReducer(
                    UploadImagePageChangedWrapper(action.page)
                )
            }
        }
    }
}
