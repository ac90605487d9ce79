package window

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import inset.InsetListener

/**
 * Tracks the top system-bar inset (status bar and display cutout) of a window's content view and
 * tells its listeners each time it changes.
 */
class ChatRoomState(window: Window, view: View) {
    var topInset: Int = 0
        private set
    private val listeners = LinkedHashSet<InsetListener>()

    init {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val top = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            ).top
            if (top != topInset) {
                topInset = top
                listeners.toList().forEach { it.onTopInsetChanged(top) }
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun addListener(listener: InsetListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InsetListener) {
        listeners.remove(listener)
    }
}
