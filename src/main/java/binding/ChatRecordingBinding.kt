/*
 * Holds the recording screen's root and its ten controls; this class has no inflate or bind
 * factory, so its caller must pass every view.
 */
package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout chat_recording (2131558505) that ChatRecordingFragment uses. */
class ChatRecordingBinding(
    private val root: ConstraintLayout,
    val imgCancel: ImageView,
    val imgPause: ImageView,
    val imgPlay: ImageView,
    val imgRecord: ImageView,
    val imgRedo: ImageView,
    val imgResume: ImageView,
    val imgStop: ImageView,
    val controlArea: TextView,
    val statusText: TextView,
    val timerText: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type itself, which is narrower than View.
     */
    override fun getRoot(): ConstraintLayout = root
}
