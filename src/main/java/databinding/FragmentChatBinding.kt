/*
 * Inflates fragment_chat and gathers its views in one object: plain views found by id, two
 * included layouts wrapped in their own bindings, and one view kept only as a bare ViewBinding.
 * Any missing id throws from requireViewById during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.ChatInputBinding
import binding.ChatUploadStateBinding
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.star.R

/** The views of layout fragment_chat: the toolbar, the message list, the scroll-down button, the live fan chat's button, the media upload state, the input and the star's mark. */
class FragmentChatBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val rvChat: RecyclerView,
    val imgScrollDown: ImageView,
    val imgLiveChat: ImageView,
    val uploadState: ChatUploadStateBinding,
    val input: ChatInputBinding,
    val chatRoomStarSelected: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChatBinding {
            val root = inflater.inflate(R.layout.fragment_chat, null, false)
            // ChatUploadStateBinding and ChatInputBinding bind the include roots
            // layout_upload_state and layout_input. chat_room_star_selected is wrapped by a SAM
            // lambda whose getRoot returns that view, so it exposes no children.
            return FragmentChatBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.rv_chat),
                root.requireViewById(R.id.img_scroll_down), root.requireViewById(R.id.img_live_chat),
                ChatUploadStateBinding.bind(root.requireViewById(R.id.layout_upload_state)),
                ChatInputBinding.bind(root.requireViewById(R.id.layout_input)),
                root.requireViewById<View>(R.id.chat_room_star_selected).let { ViewBinding { it } }
            )
        }
    }
}
