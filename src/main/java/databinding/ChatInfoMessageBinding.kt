package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout chat_info_message: the info text and its time; variant is the layout kind. */
class ChatInfoMessageBinding(
    private val root: ConstraintLayout,
    val messageText: TextView,
    val timeText: TextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
