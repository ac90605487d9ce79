// Stand-in for the Brightcove player SDK's PictureInPictureManager (not served): one activity and
// its video view registered for picture-in-picture, entered with the set aspect ratio.
package pip

import android.app.Activity
import android.app.PictureInPictureParams
import android.util.Rational
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import java.lang.ref.WeakReference

object PipManager {
    var activityRef: WeakReference<Activity>? = null
    val activity: Activity? get() = activityRef?.get()
    var eventComponent: EventComponent? = null
    var pipTarget: BrightcoveExoPlayerVideoView? = null
    var aspectRatio: Rational? = null

    /** The view's "enterPictureInPictureMode" event enters picture-in-picture for [activity]. */
    fun register(activity: Activity, videoView: BrightcoveExoPlayerVideoView) {
        eventComponent?.removeListeners()
        activityRef = WeakReference(activity)
        pipTarget = videoView
        eventComponent = EventComponent(videoView.eventEmitter).also {
            it.on("enterPictureInPictureMode") { enter() }
        }
    }

    fun enter() {
        val activity = activity ?: return
        val params = PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build()
        activity.enterPictureInPictureMode(params)
    }

    /** The listeners one registration put on a view's emitter, removed together. */
    class EventComponent(private val emitter: EventEmitter) {
        private val tokens = mutableListOf<Pair<String, Int>>()

        fun on(type: String, listener: (com.brightcove.player.event.Event) -> Unit) {
            tokens += type to emitter.on(type) { listener(it) }
        }

        fun removeListeners() {
            tokens.forEach { (type, token) -> emitter.off(type, token) }
            tokens.clear()
        }
    }
}
