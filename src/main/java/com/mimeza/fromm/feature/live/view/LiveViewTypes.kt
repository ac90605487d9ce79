package com.mimeza.fromm.feature.live.view

/** Which option buttons a live screen shows beside the video. */
enum class OptionType { NONE, READY, ON_AIR, STREAMING_NORMAL, STREAMING_PIP }

/**
 * What a long-pressed message's sheet offers: MASTER (the host) mute, ban, copy, report and delete;
 * MANAGER copy and delete; GUEST copy and report; MINIMUM copy only.
 */
enum class MessageManageLevel { MINIMUM, GUEST, MANAGER, MASTER }
