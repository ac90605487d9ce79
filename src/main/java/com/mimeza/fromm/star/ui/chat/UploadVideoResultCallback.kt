package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.platform.media.Compressed
import kotlinx.coroutines.launch

fun uploadVideoResultCallback(model: ChatViewModel, uri: Uri): (Compressed?, Throwable?) -> Unit = { result, e ->
    if (result != null) {
        model.viewModelScope.launch { model.requestUploadVideo(result, uploadVideoErrorCallback(model, uri)) }
    } else {
        model.viewModelScope.launch { uploadVideoCompletionBlock(e, model, uri) }
    }
}
