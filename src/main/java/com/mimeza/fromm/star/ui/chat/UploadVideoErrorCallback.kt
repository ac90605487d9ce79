/*
 * Turns the upload error callback into a plain lambda that launches its handling in
 * viewModelScope.
 */
package com.mimeza.fromm.star.ui.chat

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun uploadVideoErrorCallback(model: ChatViewModel, uri: Uri): (Throwable?) -> Unit = { e ->
    model.viewModelScope.launch { uploadVideoErrorEmitBlock(e, model, uri) }
}
