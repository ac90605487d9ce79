/*
 * Inflates the chat reply layout and keeps its toolbar, the two message lists and the scroll-down
 * button.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.star.R

/** The views of layout chat_reply: the toolbar, the star's messages, the replies and the scroll-down button. */
class ChatReplyBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val myMessageList: RecyclerView,
    val replyList: RecyclerView,
    val scrollDownButton: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatReplyBinding {
            // No parent is passed, so the root's XML layout params are not applied here.
            val root = inflater.inflate(R.layout.chat_reply, null, false)
            // Each lookup throws IllegalArgumentException if its id is absent from the layout, so
            // a mismatch fails at inflation time.
            return ChatReplyBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.my_message_list),
                root.requireViewById(R.id.reply_list), root.requireViewById(R.id.scroll_down_button)
            )
        }
    }
}
