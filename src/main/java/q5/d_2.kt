package q5

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** File names of picked content: n() asks the provider for the display name, l() falls back to the uri's last path segment. */
object d_2 {
    @JvmStatic
    fun n(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    @JvmStatic
    fun l(context: Context, uri: Uri): String = uri.lastPathSegment.orEmpty()
}
