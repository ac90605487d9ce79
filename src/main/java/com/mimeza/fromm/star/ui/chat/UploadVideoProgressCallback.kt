package com.mimeza.fromm.star.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The callback does not suspend, so each value launches its own emit in viewModelScope.
 */
fun uploadVideoProgressCallback(model: ChatViewModel): (Int) -> Unit = { value ->
    model.viewModelScope.launch { uploadVideoEmitBlock(model, value) }
}
