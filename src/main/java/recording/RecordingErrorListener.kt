package recording

import android.media.MediaRecorder
import com.mimeza.fromm.star.service.AudioRecorderService

/**
 * The recorder's info listener: an unknown info event is a failed recording, reported through the
 * service's recording_error broadcast. Reaching the five-minute limit needs nothing here: the
 * recorder stops itself and ChatRecordingTimer marks the recording done at the same time.
 */
class RecordingErrorListener(private val service: AudioRecorderService) : MediaRecorder.OnInfoListener {
    override fun onInfo(recorder: MediaRecorder?, what: Int, extra: Int) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) service.broadcastRecordingError("recording_error")
    }
}
