package messagebinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a star's message row on the replies screen (chat_my_message, chat_my_message_media),
 * in the order each holder passes them; variant is the holder's layout kind.
 */
class MessageRowBinding(
    private val root: ConstraintLayout,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
    val timeView: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
