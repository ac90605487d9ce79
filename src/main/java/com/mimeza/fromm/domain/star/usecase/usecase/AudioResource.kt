/*
 * Audio upload request; UploadUseCase sends only its file path to uploadAudio.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import upload.Resource

data class AudioResource(val file: String) : Resource() {
    override fun toString(): String {
        return "Audio(file=$file)"
    }
}
