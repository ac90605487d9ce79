package q5

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/** Where a picked media uri lives on disk, for MediaPickerCallback. */
object d_2 {
    /** The file path MediaStore records for the uri, or null when it has none. */
    @JvmStatic
    fun n(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }

    /**
     * Copies the uri's content into the cache under its display name and gives that path; an
     * empty string when the content cannot be read.
     */
    @JvmStatic
    fun l(context: Context, uri: Uri): String {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: return ""
        val input = context.contentResolver.openInputStream(uri) ?: return ""
        val file = File(context.cacheDir, File(name).name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }
}
