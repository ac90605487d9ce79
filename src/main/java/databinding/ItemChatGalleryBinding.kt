/*
 * Wraps an already inflated gallery cell and looks up its thumbnail, running-time text and video
 * group by id.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout item_chat_gallery: the thumbnail and a video's running time. */
class ItemChatGalleryBinding(
    private val root: View,
    val imgThumbnail: ImageView,
    val tvRunningTime: TextView,
    val groupVideo: View,
) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * bind throws if the view lacks any of the three ids, because requireViewById never returns
     * null.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemChatGalleryBinding(
            view, view.requireViewById(R.id.img_thumbnail), view.requireViewById(R.id.tv_running_time), view.requireViewById(R.id.group_video)
        )
    }
}
