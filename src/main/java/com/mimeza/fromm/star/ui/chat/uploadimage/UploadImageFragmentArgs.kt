/*
 * Reads the upload screen's navigation arguments, a required non-null array of image URI strings,
 * from a Bundle.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.os.Bundle
import androidx.navigation.NavArgs

data class UploadImageFragmentArgs(
  val uris: Array<String>
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UploadImageFragmentArgs {
      bundle.setClassLoader(UploadImageFragmentArgs::class.java.classLoader)
      val __uris : Array<String>?
      if (bundle.containsKey("uris")) {
        __uris = bundle.getStringArray("uris")
        if (__uris == null) {
          throw IllegalArgumentException("Argument \"uris\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uris\" is missing and does not have an android:defaultValue")
      }
      return UploadImageFragmentArgs(
          uris = __uris)
    }
  }
}
