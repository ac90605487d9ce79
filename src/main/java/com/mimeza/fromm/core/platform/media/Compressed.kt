package com.mimeza.fromm.core.platform.media

import android.util.Size

/**
 * [VideoCompressor.compress] 의 결과.
 *
 * - [video]: 압축된 동영상 파일 경로.
 * - [runningTime]: 동영상 재생 시간.
 * - [size]: 출력 동영상 가로/세로 픽셀.
 * - [thumbnail]: 썸네일 이미지 경로.
 */
data class Compressed(
    val video: String,
    val runningTime: Long,
    val size: Size,
    val thumbnail: String,
)
