/*
 * Inflates chat_main without a parent and hands out the chat room list found by id. A layout
 * without recycler_view makes inflate throw.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout chat_main: the list of chat rooms. */
class ChatMainBinding(private val root: View, val recyclerView: RecyclerView) : ViewBinding {
    /**
     * The root stays unattached until a caller adds it.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatMainBinding {
            val root = inflater.inflate(R.layout.chat_main, null, false)
            return ChatMainBinding(root, root.requireViewById(R.id.recycler_view))
        }
    }
}
