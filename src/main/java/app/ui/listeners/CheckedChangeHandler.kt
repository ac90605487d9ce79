package app.ui.listeners

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.mimeza.fromm.feature.arti.auth.username.OnClickCheckBox
import com.mimeza.fromm.feature.arti.auth.username.UsernameFragment

/**
 * Forwards checked-state changes, for type 0 to the chip's own listener,
 * otherwise to the username screen's view model.
 */
class CheckedChangeHandler(val obj: Any?, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // obj must be a Chip for type 0 and a UsernameFragment otherwise, or the cast throws
        // ClassCastException.
        when (type) {
            0 -> {
                // The chip's L may be null, and the change is then dropped.
                val listener: CompoundButton.OnCheckedChangeListener? = (obj as Chip).L
                listener?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                (this.obj as UsernameFragment).usernameViewModel.onEvent(OnClickCheckBox(isChecked))
            }
        }
    }
}
