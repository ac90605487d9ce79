/*
 * Maps a data value to another form chosen by the kind fixed at construction: bytes to a
 * ByteBuffer, local Uris to Files, resource ids or named resource Uris to numeric android.resource
 * Uris, and strings to Uris. A null result means the input is not handled, and data of the wrong
 * type fails its cast with ClassCastException.
 */
package fetch.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.k_2
import coil.util.f_2
import java.io.File
import java.nio.ByteBuffer
import okhttp3.o_2

class UriMapper(val kind: Int) {
    fun map(data: Any, options: k_2): Any? {
        return when (kind) {
            // wrap shares the array instead of copying it.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                data as Uri
                when {
                    f_2.e(data) -> null
                    !(data.scheme == null || data.scheme == "file") -> null
                    (data.path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null -> {
                        when {
                            data.scheme == "file" -> data.path?.let(::File)
                            else -> File(data.toString())
                        }
                    }
                    else -> null
                }
            }
            2 -> (data as o_2).i
            3 -> {
                val context = options.a
                val resId = (data as Number).toInt()
                // An id that the lookup rejects with NotFoundException counts as invalid, so
                // unknown ids give null instead of an exception.
                val isValidResId = try {
                    context.resources.getResourceEntryName(resId) != null
                } catch (_: Resources.NotFoundException) {
                    false
                }
                if (!isValidResId) return null
                Uri.parse("android.resource://${context.packageName}/$resId")
            }
            4 -> {
                data as Uri
                when {
                    data.scheme != "android.resource" -> null
                    data.authority.isNullOrBlank() || data.pathSegments.size != 2 -> null
                    else -> {
                        val packageName = data.authority.orEmpty()
                        val resources = options.a.packageManager
                            .getResourcesForApplication(packageName)
                        val type = data.pathSegments[0]
                        val name = data.pathSegments[1]
                        val id = resources.getIdentifier(name, type, packageName)
                        // getIdentifier returns 0 for an unknown name, which here throws
                        // IllegalStateException instead of returning null.
                        check(id != 0) { "Invalid android.resource URI: $data" }
                        Uri.parse("android.resource://$packageName/$id")
                    }
                }
            }
            else -> Uri.parse(data as String)
        }
    }
}
