package upload

import app.chat.media.LocalImage
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository

/** Uploads local media to the app's resource storage (PUT /v2/app/resource). */
interface ResourceRepository {
    /** progress gets the percentage sent so far. */
    suspend fun uploadResource(
        target: UploadRepository.UploadTarget,
        localImage: LocalImage,
        progress: (Int) -> Unit = {},
    ): UploadedResource
}
