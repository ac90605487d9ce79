package com.mimeza.fromm.star.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The callback does not suspend, so each value (0 to 1) launches its own emit, in percent, in viewModelScope.
 */
fun uploadVideoProgressCallback(model: ChatViewModel): (Float) -> Unit = { value ->
    model.viewModelScope.launch { uploadVideoEmitBlock(model, (value * 100).toInt()) }
}
