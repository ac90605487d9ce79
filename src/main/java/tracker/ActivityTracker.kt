package tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mimeza.fromm.star.ui.home.HomeCallbacks
import java.lang.ref.WeakReference

/**
 * The app's open screens, as a tapped notification needs them: the last one resumed, whether the
 * home screen is up, and whether nothing is open (the app must start from the splash screen).
 * ActivityMarker activities are not counted. The home screen is the activity that carries its
 * marker, HomeCallbacks.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var lastActivity: WeakReference<Activity>? = null
        private set
    private val open = mutableListOf<WeakReference<Activity>>()

    fun isHomeReady(): Boolean = open.any { it.get() is HomeCallbacks }

    fun isSplashRequired(): Boolean = open.none { it.get() != null }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is ActivityMarker) open.add(WeakReference(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is ActivityMarker) lastActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        open.removeAll { it.get() == null || it.get() === activity }
        if (lastActivity?.get() === activity) lastActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
