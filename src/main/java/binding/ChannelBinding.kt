/*
 * Wraps the channel layout's frame root with its web view, error view and retry button, all looked
 * up once at inflation.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout channel: the channel page, and the error view with its retry button. */
class ChannelBinding(
    private val root: FrameLayout,
    val webView: WebView,
    val errorView: View,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChannelBinding {
            // Inflated without a parent, so the root's XML layout params are not applied; a root
            // that is not a FrameLayout throws ClassCastException.
            val root = inflater.inflate(R.layout.channel, null, false) as FrameLayout
            // A missing id makes requireViewById throw IllegalArgumentException.
            return ChannelBinding(root, root.requireViewById<WebView>(R.id.web_view), root.requireViewById<View>(R.id.error_view), root.requireViewById<Button>(R.id.button))
        }
    }
}
