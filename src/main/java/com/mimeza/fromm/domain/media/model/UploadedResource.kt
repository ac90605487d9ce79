package com.mimeza.fromm.domain.media.model

/** What an upload left on the server. */
sealed class UploadedResource {
    data class Image(val url: String) : UploadedResource()
}
