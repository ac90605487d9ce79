package com.mimeza.fromm.feature.live.view

/** Which option buttons a live screen shows beside the video. */
enum class OptionType { NONE, READY, ON_AIR, STREAMING_NORMAL, STREAMING_PIP }

/** How much a viewer may do with the selected message in the message sheet. */
enum class MessageManageLevel { MINIMUM, GUEST, MANAGER, MASTER }
