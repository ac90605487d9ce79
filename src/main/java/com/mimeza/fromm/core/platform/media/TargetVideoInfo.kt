package com.mimeza.fromm.core.platform.media

/** [VideoCompressor.readTargetInfo] 의 결과. */
data class TargetVideoInfo(
    val toBeWidth: Int,
    val toBeHeight: Int,
    val runningTime: Long,
    val thumbnailPath: String,
    val rotation: Int,
    val bitrate: Int,
    val imageWidth: Int,
    val imageHeight: Int,
)
