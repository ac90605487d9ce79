package util

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.mimeza.fromm.core.base.common.activity.ProgressBarActivity
import keyboard.KeyboardObserver
import java.util.WeakHashMap

private val observers = WeakHashMap<Activity, KeyboardObserver>()

/** The keyboard observer of the fragment's activity (one per activity), or null while detached. */
fun findKeyboardObserver(fragment: Fragment): KeyboardObserver? {
    val activity = fragment.activity ?: return null
    return observers.getOrPut(activity) { KeyboardObserver(activity) }
}

/** Shows or hides the host activity's progress bar. */
fun Fragment.setLoadingVisible(visible: Boolean) {
    (activity as? ProgressBarActivity)?.progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
}
