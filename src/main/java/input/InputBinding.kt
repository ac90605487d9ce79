package input

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** The views of layout view_default_input_box inside a DefaultInputBox: the text field and its clear button. */
class InputBinding(
    private val root: View,
    val editText: EditText,
    val btnClear: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root
}
