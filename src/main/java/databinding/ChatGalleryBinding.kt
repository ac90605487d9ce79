/*
 * Inflates chat_gallery with no parent and hands out its toolbar, media grid and empty-state
 * group.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.star.R

/** The views of layout chat_gallery: the toolbar, the media grid and the empty state. */
class ChatGalleryBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val recyclerView: RecyclerView,
    val group: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatGalleryBinding {
            // With no parent, the root's layout_ attributes are not applied here; whoever adds
            // root to a container supplies its layout params.
            val root = inflater.inflate(R.layout.chat_gallery, null, false)
            return ChatGalleryBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.recycler_view), root.requireViewById(R.id.group_empty))
        }
    }
}
