package image

import android.content.Context
import android.net.Uri
import android.util.Size

/** The size a chat image's bubble takes. */
object ImageSizeUtils {
    /** The "width" and "height" query parameters of an image URL; a square when it names none. */
    fun sizeFromUrl(url: String): Size {
        val uri = Uri.parse(url)
        val width = uri.getQueryParameter("width")?.toIntOrNull() ?: 0
        val height = uri.getQueryParameter("height")?.toIntOrNull() ?: 0
        return if (width > 0 && height > 0) Size(width, height) else Size(1, 1)
    }

    /** The size scaled to 60% of the screen's width, keeping its aspect ratio. */
    fun fitToScreen(size: Size, context: Context): Size {
        val width = context.resources.displayMetrics.widthPixels * 6 / 10
        return Size(width, width * size.height / size.width)
    }
}
