/*
 * Opens the system photo picker for chat uploads and routes what comes back to upload or
 * navigation callbacks. setPickMedia has to run first: it stores the picker launchers, builds the
 * permission requester and registers the fragment result listener. Until then, openImagePicker
 * does nothing below Android R and launchPicker does nothing on any version. On R and later the
 * picker launches at once; below R, WRITE_EXTERNAL_STORAGE is requested first. The pickVideo flag
 * from the latest openImagePicker call is kept, so a RESULT_BACK result reopens the same kind of
 * picker.
 */
package com.mimeza.fromm.star.ui.chat

import android.Manifest
import android.net.Uri
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.platform.media.MediaPickerLaunchers
import com.mimeza.fromm.core.platform.media.MediaPickerState
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.star.R

class UploadMediaManager {
    /**
     * Breadcrumbs logged here are attached to Crashlytics crash reports, tracing the picker flow
     * step by step.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()
    private var pickMediaPicker: MediaPickerLaunchers? = null
    /**
     * Kept between calls so a later RESULT_BACK reopens the picker chosen by the latest
     * openImagePicker call; false until the first call.
     */
    private var pickVideo = false
    private var permissionRequester: PermissionManager? = null

    /**
     * context is used only for the toast shown when the storage permission is denied.
     */
    fun openImagePicker(context: Context?, pickVideo: Boolean) {
        this.pickVideo = pickVideo
        crashlytics.log("UploadMediaManager openImagePicker")
        // On Android R and later the picker is launched without asking for any permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            launchPicker()
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // If setPickMedia has not run, permissionRequester is null and nothing happens on
            // versions below R.
            permissionRequester?.apply {
                // Both callbacks are set before requestPermissions, so they are in place when the
                // result arrives.
                onGranted = {
                    launchPicker()
                }
                onDenied = {
                    Toast.makeText(context, context?.getString(R.string.chat_send_file_storage_failure) ?: "", Toast.LENGTH_SHORT).show()
                }
                requestPermissions(*permissions)
            }
        }
    }

    /**
     * pickVideo (the room's imageOnly) selects galleryLauncher, several images; otherwise
     * documentLauncher, one video. A null launcher skips the launch silently.
     */
    private fun launchPicker() {
        if (pickVideo) {
            pickMediaPicker?.galleryLauncher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            pickMediaPicker?.documentLauncher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
            )
        }
    }

    /**
     * Call before openImagePicker. It connects launcher selections to navigate, and
     * UploadMediaRequest fragment results to reopening the picker or to the upload callbacks. A
     * second call replaces the stored launchers and the permission requester.
     */
    fun setPickMedia(
        pickMediaPicker: MediaPickerLaunchers,
        fragment: Fragment,
        navigate: (MediaPickerState) -> Unit,
        uploadImages: (List<String>) -> Unit,
        uploadVideo: (Uri?) -> Unit,
    ) {
        this.pickMediaPicker = pickMediaPicker
        // Each media type reported by the launchers is logged and then passed to navigate.
        this.pickMediaPicker?.onSelectedCallback = { mediaType ->
            crashlytics.log("UploadMediaManager mediaType: $mediaType")
            navigate(mediaType)
        }
        // Registered on the activity's registry under a key, so it can be made after the fragment
        // has started.
        permissionRequester = PermissionManager(object : PermissionRequester {
            override fun registerPermissionLauncher(callback: (Map<String, Boolean>) -> Unit) =
                fragment.requireActivity().activityResultRegistry
                    .register("UploadMediaManager", ActivityResultContracts.RequestMultiplePermissions()) { callback(it) }

            override fun getContext(): Context? = fragment.context
        })
        // The Bundle carries a RESULT string; RESULT_DATA holds one URI string for a video or a
        // string list for images. Empty bundles and any other RESULT value are ignored.
        fragment.setFragmentResultListener("UploadMediaRequest") { requestKey, bundle ->
            if (requestKey == "UploadMediaRequest" && !bundle.isEmpty) {
                val result = bundle.getString("RESULT")
                when (result) {
                    "RESULT_BACK" -> {
                        crashlytics.log("UploadMediaManager RESULT_BACK")
                        // Going back reopens the picker using the pickVideo choice from the latest
                        // openImagePicker call.
                        launchPicker()
                    }
                    "RESULT_VIDEO" -> {
                        val uriString = bundle.getString("RESULT_DATA")
                        crashlytics.log("UploadMediaManager RESULT_VIDEO: $uriString")
                        // A missing RESULT_DATA still calls uploadVideo, with null instead of a
                        // Uri.
                        uploadVideo(uriString?.toUri())
                    }
                    "RESULT_IMAGE" -> {
                        // A missing list becomes empty, so uploadImages is still called, with no
                        // URIs.
                        val uriStringList = bundle.getStringArrayList("RESULT_DATA") ?: emptyList()
                        crashlytics.log("UploadMediaManager RESULT_IMAGE: ${uriStringList.joinToString()}")
                        uploadImages(uriStringList)
                    }
                    else -> {}
                }
            }
        }
    }
}
