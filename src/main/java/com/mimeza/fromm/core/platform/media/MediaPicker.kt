/*
 * Picks a single image or video for a host activity that is held weakly. start stores the crop
 * option. Below Android R it asks for storage write permission if that is missing; otherwise it
 * opens the system visual media picker. Three activity-result launchers are registered at
 * construction, and each MediaPickerCallback is given a mode number for the result it handles.
 * Callers assign onSelected and onDenied, and Fail models three failure kinds as exception
 * objects.
 */
package com.mimeza.fromm.core.platform.media

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import java.lang.ref.WeakReference

/**
 * 파일 선택 및 권한 관련 util class
 */
class MediaPicker(
    internal val activity: WeakReference<app.base.HostActivity>
) {
    /**
     * Replaced by each call to start. launchPicker reads it to choose between images only and
     * images plus videos.
     */
    internal var option = CropOption()

    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, so this
     * picker has to be constructed early. If the activity has already been collected, the launcher
     * is null and launching does nothing.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = activity.get()
        ?.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(), MediaPickerCallback(
                owner = this,
                mode = 0
            )
        )

    internal val cropLauncher: ActivityResultLauncher<CropImageContractOptions>? = activity.get()
        ?.registerForActivityResult(
            CropImageContract(), MediaPickerCallback(
                owner = this,
                mode = 1
            )
        )

    var onDenied: (fail: Fail) -> Unit = {}
    var onSelected: (action: MediaPickerAction, from: String) -> Unit = { _, _ -> }

    private val permissionLauncher: ActivityResultLauncher<Array<String>>? = activity.get()
        ?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), MediaPickerCallback(
                owner = this,
                mode = 2
            )
        )

    internal fun launchPicker() {

        pickMediaLauncher?.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(
                    when {
                        option.imageOnly -> ActivityResultContracts.PickVisualMedia.ImageOnly
                        else -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    }
                )
                .build()
        )

    }

    fun start(option: CropOption) {

        this.option = option

        // From Android R on, no permission is requested and the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val requestPermission = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            activity.get()?.let {

                (requestPermission.mapNotNull { p ->

                    if (ContextCompat.checkSelfPermission(it, p)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        null
                    } else {
                        p
                    }
                }).toTypedArray().run {

                    // Only permissions not yet granted are requested. If every one is already
                    // granted, the picker opens right away.
                    if (isNotEmpty()) permissionLauncher?.launch(this)
                    else launchPicker()

                }

            }

        } else launchPicker()
    }

    /**
     * Reads the duration metadata in milliseconds and truncates it to whole seconds; missing or
     * unparsable metadata counts as 0. Example: 61500 ms gives 61.5 and then 61. The retriever is
     * released even if setDataSource throws, and that exception still propagates.
     */
    internal fun getVideoDurationSeconds(uri: Uri, activity: app.base.HostActivity): Int {
        val metaRetriever = MediaMetadataRetriever()
        val duration = try {
            metaRetriever.setDataSource(activity, uri)

            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            metaRetriever.release()
        }

        return (duration?.toLongOrNull() ?: 0).run { this / 1000F }.toInt()
    }

    sealed class Fail(message: String) : Exception(message) {
        data object PermissionDenied : Fail("PermissionDenied")
        data object NotSupportedFormat : Fail("NotSupportedFormat")
        data object ExceedVideoRunningTime : Fail("ExceedVideoRunningTime")
    }
}
