/*
 * Ignores page load progress and gives video elements a blank one-pixel bitmap as their default
 * poster.
 */
package webclient

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

class BlankChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }

    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
