/*
 * Inflates the image upload layout and keeps its root and the compose view that draws the screen.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout upload_image: the composed upload screen. */
class UploadImageBinding(
    private val root: View,
    val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UploadImageBinding {
            val root = inflater.inflate(R.layout.upload_image, null, false)
            // compose_view is looked up under the root; if it is missing, requireViewById throws
            // IllegalArgumentException.
            return UploadImageBinding(root, root.requireViewById(R.id.compose_view))
        }
    }
}
