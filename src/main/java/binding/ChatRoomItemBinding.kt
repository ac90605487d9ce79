/*
 * Binds a chat room row's already inflated view to its profile image, name, crown, last message,
 * time and two alarm badges.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of layout chat_room_item: profile image, name, crown, last message, time and badges. */
class ChatRoomItemBinding(
    private val root: View,
    val imgProfile: ImageView,
    val tvName: TextView,
    val imgCrown: ImageView,
    val tvLastMessage: TextView,
    val tvTime: TextView,
    val tvAlarm1: TextView,
    val tvAlarm2: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Takes the row view as root; if any of the seven ids is missing, requireViewById throws
         * IllegalArgumentException, so binding fails before any field is used.
         */
        @JvmStatic
        fun bind(view: View): ChatRoomItemBinding = ChatRoomItemBinding(
            view, view.requireViewById(R.id.img_profile), view.requireViewById(R.id.tv_name),
            view.requireViewById(R.id.img_crown), view.requireViewById(R.id.tv_last_message),
            view.requireViewById(R.id.tv_time), view.requireViewById(R.id.tv_alarm1),
            view.requireViewById(R.id.tv_alarm2)
        )
    }
}
