package upload

import app.chat.media.LocalImage
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.UploadModel
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.flow.Flow

/** Uploads local media to the app's resource storage (PUT /v2/app/resource). */
interface ResourceRepository {
    /** progress gets the percentage sent so far. */
    suspend fun uploadResource(
        target: UploadRepository.UploadTarget,
        localImage: LocalImage,
        progress: (Int) -> Unit = {},
    ): UploadedResource

    /** A video and its thumbnail (the in-app browser's feed post): the video's URL as key, the thumbnail's as subKey. */
    fun uploadVideo(width: Int, height: Int, videoFile: String, thumbnailFile: String): Flow<UploadModel>
}
