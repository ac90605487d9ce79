/*
 * Wraps an inflated dialog layout whose root must be a LinearLayout, or bind's cast throws. It
 * looks up the title, message and two button texts by ids from the common module's R, and
 * requireViewById throws for any missing id.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.R

/** The views of layout chat_deleted_fan_message: the dialog's title, message and two buttons. */
class ChatDeletedFanMessageBinding(
    private val root: LinearLayout,
    val title: TextView,
    val message: TextView,
    val positiveButton: TextView,
    val negativeButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): ChatDeletedFanMessageBinding = ChatDeletedFanMessageBinding(
            view as LinearLayout, view.requireViewById(R.id.title), view.requireViewById(R.id.message),
            view.requireViewById(R.id.positive_button), view.requireViewById(R.id.negative_button)
        )
    }
}
