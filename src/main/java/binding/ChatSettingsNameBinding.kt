/*
 * Inflates the room name settings screen and keeps its toolbar, name input box, character count
 * and update button.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.star.R

/** The views of layout chat_settings_name: the toolbar, the name box, its count and the save button. */
class ChatSettingsNameBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val inputBox: DefaultInputBox,
    val countText: TextView,
    val updateButton: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatSettingsNameBinding {
            // Inflated with no parent, so the root's XML layout params are not applied.
            val root = inflater.inflate(R.layout.chat_settings_name, null, false)
            // The field names differ from the ids: inputBox is name_input, countText is name_count
            // and updateButton is name_update; a missing id throws IllegalArgumentException.
            return ChatSettingsNameBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.name_input),
                root.requireViewById(R.id.name_count), root.requireViewById(R.id.name_update))
        }
    }
}
