/*
 * Forwards raw picker results to owner.onSelectedCallback. Mode 0 expects a List<Uri> and wraps it
 * in ImagesSelected; any other mode expects a nullable Uri and wraps it in VideoSelected.
 */
package com.mimeza.fromm.core.platform.media

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

internal class MediaPickerResultCallback<O>(
    private val owner: MediaPickerLaunchers,
    private val mode: Int
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {

        when (mode) {

            0 -> {

                @Suppress("UNCHECKED_CAST")
                result as List<Uri>

                // An empty list or a null Uri produces no callback.
                if (result.isNotEmpty()) {
                    owner.onSelectedCallback(
                        ImagesSelected(
                            uris = result
                        )
                    )
                }
            }

            else -> { // video

                result as Uri?

                result?.let {
                    owner.onSelectedCallback(
                        VideoSelected(
                            uri = it
                        )
                    )
                }

            }

        }
    }
}
