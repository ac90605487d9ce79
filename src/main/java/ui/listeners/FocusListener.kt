/*
 * Routes a focus change to one of three target types chosen by kind; target is cast to that type,
 * so kind and target must match.
 */
package ui.listeners

import android.view.View
import com.mimeza.fromm.common.ui.view.DefaultInputBox

class FocusListener(
    val target: Any?,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> { (target as AudioDataChangedListener).let { it.applyState(it.currentState()) } }
            1 -> {
                // The new focus is stored before the refresh; losing focus also deactivates the
                // delegate and clears needsRefresh.
                target as FocusStateDelegate
                target.hasFocus = hasFocus
                target.refreshState()
                if (!hasFocus) {
                    target.setActive(false)
                    target.needsRefresh = false
                }
            }
            else -> {
                target as DefaultInputBox
                target.focusListeners.forEach { it.onFocusChanged(v) }
                // Listeners always hear the change, but the state moves to FOCUS only from NONE.
                if (hasFocus && target.state == DefaultInputBox.State.NONE) {
                    target.updateState(DefaultInputBox.State.FOCUS, false)
                }
            }
        }
    }
}
