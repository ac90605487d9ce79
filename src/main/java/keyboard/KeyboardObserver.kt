package keyboard

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Watches one activity's content view for the soft keyboard (the IME inset) and tells its
 * listeners each time it shows or hides.
 */
class KeyboardObserver(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    val listeners = mutableListOf<KeyboardVisibilityListener>()
    private var visible = false

    init {
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addListener(listener: KeyboardVisibilityListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return
        val now = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (now != visible) {
            visible = now
            listeners.toList().forEach { it.onKeyboardVisibilityChanged(now) }
        }
    }

    /** Hides the keyboard from whatever view holds the focus. */
    fun hide() {
        val view: View = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
