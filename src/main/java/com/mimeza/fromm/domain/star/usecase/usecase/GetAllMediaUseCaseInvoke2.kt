/*
 * Converts ChatMediaModel to ChatMediaDto; a null thumbnail becomes an empty string and a null
 * running time becomes 0.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import app.chat.model2.ChatMediaDto
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMediaModel

internal fun ChatMediaModel.toChatMediaDto(): ChatMediaDto =
    ChatMediaDto(
        chatId = chatId,
        type = type,
        content = content,
        thumbnail = thumbnail.orEmpty(),
        runningTime = runningTime ?: 0L,
    )
