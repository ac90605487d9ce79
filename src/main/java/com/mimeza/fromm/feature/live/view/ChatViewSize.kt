package com.mimeza.fromm.feature.live.view

/** How much of the live screen the chat takes. */
enum class ChatViewSize { SMALL, MEDIUM, LARGE }
