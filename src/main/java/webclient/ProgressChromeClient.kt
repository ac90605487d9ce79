/*
 * Mirrors a WebView's load progress into the activity's progress bar and gives video elements a
 * blank one-pixel bitmap as their default poster.
 */
package webclient

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ixvotor.webview.IxvoTorWebViewActivity

class ProgressChromeClient(activity: IxvoTorWebViewActivity) : WebChromeClient() {

    @JvmField
    val activity: IxvoTorWebViewActivity = activity

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // The platform reports progress from 0 to 100.
        activity.progressBar.progress = newProgress
    }

    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
