package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mimeza.fromm.star.ui.chat.record.ChatRecordingFragment

/**
 * A broadcast receiver that the screens build with their own kind. Kind 7: the recording
 * service's ACTION_RECORDING_ERROR closes ChatRecordingFragment, since nothing was recorded.
 */
class IndexedBroadcastReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            7 -> (owner as ChatRecordingFragment).dismissAllowingStateLoss()
        }
    }
}
