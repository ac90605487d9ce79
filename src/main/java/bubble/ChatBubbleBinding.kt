package bubble

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a sent message's bubble: the failed-state group, its action button, the sending
 * animation, the image button, the message view and the time; variant is the holder's layout kind.
 */
class ChatBubbleBinding(
    private val root: ConstraintLayout,
    val group: View,
    val actionButton: View,
    val lottieView: View,
    val imageView: View,
    val extraView: View,
    val timeText: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
