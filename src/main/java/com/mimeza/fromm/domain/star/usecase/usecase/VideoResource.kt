/*
 * Video upload request; UploadUseCase sends the video file, its separate thumbnail file and the
 * size to uploadVideo.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import upload.Resource

data class VideoResource(
    val file: String,
    val thumbnailFile: String,
    val width: Int,
    val height: Int
) : Resource() {
    override fun toString(): String {
        return "Video(file=$file, thumbnailFile=$thumbnailFile, width=$width, height=$height)"
    }
}
