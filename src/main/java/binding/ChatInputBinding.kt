/*
 * Holds the chat input bar's views, bound onto a view that is already inflated rather than
 * inflating one.
 */
package binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout layout_input_chat: the text, send, media-panel buttons and the panel with its image, video and audio buttons. */
class ChatInputBinding(
    private val root: View,
    val editChat: EditText,
    val imgSend: ImageView,
    val imgPlus: ImageView,
    val imgClose: ImageView,
    val lyMedia: LinearLayout,
    val imgImage: ImageView,
    val imgVideo: ImageView,
    val imgAudio: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * The passed view becomes the root, and each of the eight children is found with
         * requireViewById. That call throws IllegalArgumentException when an id is missing, so a
         * layout lacking any of them fails here instead of at use.
         */
        @JvmStatic
        fun bind(view: View) = ChatInputBinding(
            view, view.requireViewById(R.id.edit_chat), view.requireViewById(R.id.img_send),
            view.requireViewById(R.id.img_plus), view.requireViewById(R.id.img_close), view.requireViewById(R.id.ly_media),
            view.requireViewById(R.id.img_image), view.requireViewById(R.id.img_video), view.requireViewById(R.id.img_audio)
        )
    }
}
