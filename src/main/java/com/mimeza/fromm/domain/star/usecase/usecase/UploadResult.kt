/*
 * Upload outcome; UploadUrlMapper sets url from key and thumbnailUrl from subKey.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

data class UploadResult(
    val url: String,
    val thumbnailUrl: String
) {
    override fun toString(): String {
        return "Result(url=$url, thumbnailUrl=$thumbnailUrl)"
    }
}
