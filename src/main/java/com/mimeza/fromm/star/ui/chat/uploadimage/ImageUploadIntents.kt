package com.mimeza.fromm.star.ui.chat.uploadimage

/** Back pressed on the upload screen: the room reopens the picker. */
data object UploadImageBack : UploadImageIntent

/** A dialog's confirm or dismiss. */
data object UploadImageDismissDialog : UploadImageIntent

/** The unknown-error dialog's confirm. */
data object UploadImageRetry : UploadImageIntent

/** Effect: leave the screen without sending. */
data object NavigateBack : UploadImageUiState

/** No dialog shown. */
data object None : UploadImageMarker

/** The unknown-error dialog. */
data object UnknownError : UploadImageMarker
