/*
 * Builds the navigation arguments for the upload video screen from a Bundle, where the only
 * argument, uri, defaults to an empty string.
 */
package com.mimeza.fromm.star.ui.chat.uploadvideo

import android.os.Bundle

import androidx.navigation.NavArgs

data class UploadVideoFragmentArgs(
        val uri: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadVideoFragmentArgs {
            bundle.classLoader = UploadVideoFragmentArgs::class.java.classLoader
            val uri : String
            // A missing key yields the default, but a key stored with a null value throws instead.
            if (bundle.containsKey("uri")) {
                uri = bundle.getString("uri") ?:
                        throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
            } else {
                uri = ""
            }
            return UploadVideoFragmentArgs(uri)
        }
    }
}
