/*
 * Handles the results of three activity launchers, chosen by mode: 0 is a picked media Uri, 1 is a
 * crop result and any other mode is a permission map. A picked image is sent to owner.cropLauncher
 * with options built from owner.option. Its cropped output comes back as a CropResult, is copied
 * into the cache when needed, and is reported as an ImageItem. A picked video is checked against a
 * duration limit and reported as a VideoItem. Granted permissions call owner.launchPicker, and
 * failures go to owner.onDenied with a Fail reason.
 */
package com.mimeza.fromm.core.platform.media

import android.content.ContentResolver
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 런처 결과값 BroadCast 용 콜백
 */
internal class MediaPickerCallback<O>(
    private val owner: MediaPicker,
    private val mode: Int,
) : ActivityResultCallback<O> {
    /**
     * Each branch casts result to the type its mode expects, so a mode paired with the wrong
     * launcher fails with a ClassCastException.
     */
    override fun onActivityResult(result: O) {

        when (mode) {
            // 미디어 선택 런처
            0 -> {
                result as Uri?

                result ?: return
                val activity = owner.activity.get() ?: return
                owner.activity.get() ?: return

                // The name comes from the first helper, with the second as a fallback when it
                // returns null. An empty name shows a toast, reports NotSupportedFormat and leaves
                // onActivityResult through its label.
                val fileNm = (
                        q5.d_2.n(activity, result)
                            ?: q5.d_2.l(activity, result)
                        ).let {
                        if (it.isEmpty()) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.cannot_supported_this_media),
                                Toast.LENGTH_SHORT
                            ).show()

                            owner.onDenied(MediaPicker.Fail.NotSupportedFormat)
                            return@onActivityResult
                        }
                        it
                    }

                // The type is guessed from the name's extension. A null guess counts as not an
                // image, so "a.png" is cropped while an unknown extension takes the video branch.
                val isImage =
                    URLConnection.guessContentTypeFromName(fileNm)?.contains("image") == true

                if (isImage) {

                    val cropOption = CropImageOptions().apply {

                        // The aspect ratio and fixRatio are set only when a ratio is given;
                        // otherwise the crop library's defaults stay.
                        owner.option.ratio?.let {
                            aspectRatioX = it.first
                            aspectRatioY = it.second
                            fixAspectRatio = owner.option.fixRatio
                        }
                        cropShape = when {
                            owner.option.oval -> CropImageView.CropShape.OVAL
                            else -> CropImageView.CropShape.RECTANGLE
                        }
                        outputRequestWidth = 2048
                        outputRequestHeight = 2048
                        outputCompressFormat = Bitmap.CompressFormat.PNG
                        activityBackgroundColor = activity.getColor(R.color.onSurface05)

                    }

                    // If cropLauncher is null, the call does nothing and no callback follows.
                    owner.cropLauncher?.launch(CropImageContractOptions(result, cropOption))
                } else {

                    // A duration of 300 passes and 301 or more is rejected; the duration is
                    // queried again when the VideoItem is built.
                    if (owner.getVideoDurationSeconds(result, activity) >= 301) {
                        owner.onDenied(MediaPicker.Fail.ExceedVideoRunningTime)
                    } else {

                        owner.onSelected(
                            VideoItem(
                                uri = result,
                                thumbnail = ThumbnailUtils.createVideoThumbnail(
                                    fileNm,
                                    MediaStore.Images.Thumbnails.MINI_KIND
                                ),
                                runningTime = owner.getVideoDurationSeconds(result, activity),
                                filePath = fileNm,
                            ),
                            owner.option.from
                        )
                    }

                }
            }

            // Crop 런처 백
            1 -> {

                result as CropImageView.CropResult

                val context = owner.activity.get() ?: return
                // A crop error ends handling silently, without calling onDenied.
                if (result.error != null) return

                val width: Int
                val height: Int

                // Example: a 400x300 crop rect with rotation 90 is reported as 300 wide and 400
                // high. A missing rect gives 0 for both.
                if (result.rotation % 180 == 0) {
                    width = result.cropRect?.width() ?: 0
                    height = result.cropRect?.height() ?: 0
                } else {
                    width = result.cropRect?.height() ?: 0
                    height = result.cropRect?.width() ?: 0
                }

                val uri = result.uriContent!!

                val filePath = if (uri.path?.startsWith("file://") == true) {
                    uri.path!!
                } else {

                    // Content URIs take the extension from the resolver's MIME type, and other
                    // URIs from their path. A null result becomes an empty extension.
                    val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                        MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(context.contentResolver.getType(uri))
                    } else {
                        // Otherwise take the extension from the file path.
                        uri.path?.let {
                            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString())
                        }
                    } ?: ""

                    val timeStamp = SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.getDefault()
                    ).format(Date())
                    // The timestamp keeps each copy's name distinct from earlier crops.
                    val file = File(context.cacheDir, "temp_file_$timeStamp.$extension")

                    // createNewFile returns false if the file already exists, and FileOutputStream
                    // then truncates it.
                    file.createNewFile()

                    var inputStream: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    // Copy failures are printed, the partial file is removed and handling ends
                    // without a callback.
                    try {
                        outputStream = FileOutputStream(file)
                        val buffer = ByteArray(8 * 1024) // or other buffer size
                        var read: Int
                        // If the resolver returns no stream, the loop is skipped and the empty
                        // file's path is still reported.
                        inputStream = context.contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            // read returns -1 at end of stream, which stops the loop.
                            while (inputStream.read(buffer).also { read = it } > 0) {
                                outputStream.write(buffer, 0, read)
                            }
                        }
                        outputStream.flush()
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                        file.delete()
                        return
                    } finally {
                        // Both streams are closed here on success and on the early return from the
                        // catch block.
                        inputStream?.close()
                        outputStream?.close()
                    }

                    file.path

                }

                // Both path branches end here, tagged with owner.option.from.
                owner.onSelected(
                    ImageItem(
                        uri = uri,
                        filePath = filePath,
                        width = width,
                        height = height
                    ),
                    owner.option.from
                )
            }

            // 권한 처리 런처
            else -> {
                // A single false value reports PermissionDenied and stops. When all values are
                // true, or the map is empty, the picker is launched.
                result as Map<*, *>
                result.forEach {
                    if (!(it.value as Boolean)) { // 하나라도 false 면 거부 처리

                        owner.onDenied(MediaPicker.Fail.PermissionDenied)
                        return
                    }
                }
                owner.launchPicker()
            }
        }
    }

}
