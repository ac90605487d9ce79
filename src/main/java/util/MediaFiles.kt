package util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.os.bundleOf
import java.io.File

/** The pairs as a Bundle (the fragment results' "RESULT" and "RESULT_DATA"). */
fun toBundle(vararg pairs: Pair<String, Any?>) = bundleOf(*pairs)

/** The file a picked uri names: a file uri's path, or the media store's DATA column; null when neither is known. */
fun getPathFromUri(context: Context, uri: Uri): String? = when (uri.scheme) {
    null, "file" -> uri.path
    else -> context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    }?.takeIf { File(it).canRead() }
}

/** A copy of the uri's content in the cache, for content that has no readable file; "" when it cannot be read. */
fun getFallbackPathFromUri(activity: Activity, uri: Uri): String = runCatching {
    val file = File.createTempFile("picked", "." + (activity.contentResolver.getType(uri)?.substringAfter('/') ?: "tmp"), activity.cacheDir)
    activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file.path
}.getOrDefault("")
