/*
 * Wraps an inflated date divider row and finds its text view by id; bind throws if the id is
 * absent. text is typed as a plain View.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout chat_date_divider_holder: the divider's text. */
class ChatDateDividerBinding(private val root: View, val text: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ChatDateDividerBinding(view, view.requireViewById(R.id.text))
    }
}
