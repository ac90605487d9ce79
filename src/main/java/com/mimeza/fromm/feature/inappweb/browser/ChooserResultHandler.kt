package com.mimeza.fromm.feature.inappweb.browser

import android.net.Uri
import androidx.activity.result.ActivityResultCallback as b_2
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly

/**
 * kind decides how onActivityResult reads result: 0 expects a nullable Uri, anything else a permission map.
 */
internal class ChooserResultHandler(
    private val chooser: InAppBrowserImageChooser,
    private val kind: Int
): b_2<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Result of the media picker
            0 -> {
                val uri = result as Uri?
                chooser.run {
                    if (uri != null) {
                        if (activityRef.get() != null) {
                            cachedRef?.get()?.onReceiveValue(arrayOf(uri))
                        }
                    } else {
                        // A cancelled pick still answers the callback, with an empty array, so the
                        // page is not left waiting.
                        cachedRef?.get()?.onReceiveValue(arrayOf())
                    }
                }
            }
            // Result of the permission request: open the picker once all are granted
            else -> {
                val granted = result as Map<String, Boolean>
                // An empty map passes all, so the picker opens in that case too.
                if (granted.all { p -> p.value }) {
                    chooser.run {
                        firstLauncher?.launch(PickVisualMediaRequest(ImageOnly))
                    }
                }
            }
        }
    }
}
