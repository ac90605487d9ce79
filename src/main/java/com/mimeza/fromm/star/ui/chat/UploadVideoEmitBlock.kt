/*
 * Emits one video progress percent as a single-item, non-batch progress event.
 */
package com.mimeza.fromm.star.ui.chat

import uploadstate.MediaUploadProgressEvent

suspend fun uploadVideoEmitBlock(model: ChatViewModel, value: Int) =
    model.mutableUploadStateFlow.emit(MediaUploadProgressEvent(value, false, 1))
