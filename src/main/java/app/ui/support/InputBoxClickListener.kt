/*
 * Handles clicks on parts of a DefaultInputBox. Index 0 clears the text and then moves the box to
 * FOCUS unless it is DISABLE. Any other index moves the box to FOCUS even when it is disabled.
 */
package app.ui.support

import android.view.View
import android.widget.EditText
import com.mimeza.fromm.common.ui.view.DefaultInputBox

class InputBoxClickListener(
    private val inputBox: DefaultInputBox,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        with(inputBox) {
            when (index) {
                0 -> {
                    (binding.editText as EditText).apply {
                        setText("")
                        if (state != DefaultInputBox.State.DISABLE) updateState(DefaultInputBox.State.FOCUS, false)
                    }
                }
                else -> {
                    updateState(DefaultInputBox.State.FOCUS, false)
                }
            }
        }
    }
}
