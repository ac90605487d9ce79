package bubble

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a sent video's bubble: those of ChatBubbleBinding with the thumbnail as the image
 * and the running time added.
 */
class ChatVideoBubbleBinding(
    private val root: ConstraintLayout,
    val group: View,
    val actionButton: View,
    val lottieView: View,
    val thumbnail: View,
    val extraView: View,
    val runningTime: View,
    val timeText: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
