package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.platform.media.Compressed
import kotlinx.coroutines.launch

fun uploadVideoResultCallback(model: ChatViewModel, uri: Uri): (Compressed?, Throwable?) -> Unit = { result, e ->
    if (result != null) {
        // A failed upload has already reached the error callback (a retry); it goes no further.
        model.viewModelScope.launch { runCatching { model.requestUploadVideo(result, uploadVideoErrorCallback(model, uri)) } }
    } else {
        model.viewModelScope.launch { uploadVideoCompletionBlock(e, model, uri) }
    }
}
