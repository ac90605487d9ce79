package app.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a sent audio message's row (chat_send_audio_holder): the failed-state group and its
 * cancel and retry buttons, the sending animation, the play, pause and resume icons, the duration
 * and the time; variant is the holder's layout kind.
 */
class ChatAudioBinding(
    private val root: ConstraintLayout,
    val group: View,
    val actionButton2: View,
    val lottieView: View,
    val imgPause: View,
    val imgPlay: View,
    val actionButton1: View,
    val imgResume: View,
    val durationText: View,
    val timeText: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
