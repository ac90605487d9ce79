/*
 * Inflates fragment_chat_video without a parent and exposes its toolbar, thumbnail image, running
 * time text and play button. A missing id makes inflate throw.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.star.R

/** The views of layout fragment_chat_video: the toolbar, the thumbnail, the running time and play. */
class FragmentChatVideoBinding(
    private val root: View,
    val toolbar: ActionToolbar,
    val imgThumbnail: ImageView,
    val textRunningTime: TextView,
    val buttonPlay: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChatVideoBinding {
            val root = inflater.inflate(R.layout.fragment_chat_video, null, false)
            // buttonPlay is typed View, so any view under button_play fits. A view of another type
            // under the other three ids throws ClassCastException here.
            return FragmentChatVideoBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.img_thumbnail), root.requireViewById(R.id.tv_running_time), root.requireViewById(R.id.button_play))
        }
    }
}
