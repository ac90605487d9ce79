/*
 * Inflates the username screen's layout, detached from any parent, and holds its root with the six
 * child views the screen uses: toolbar, input box, error text, checkbox, terms text and button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.R
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.common.ui.view.ToolbarView

/** The views of layout fragment_username. */
class UsernameBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val inputBox: DefaultInputBox,
    val tvError: TextView,
    val checkbox: CheckBox,
    val viewTerms: TextView,
    val btnOk: DefaultButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UsernameBinding {
            // The null parent means the caller must attach the root itself, and requireViewById
            // below throws on any missing id, so a mismatched layout fails at inflation.
            val view = inflater.inflate(R.layout.fragment_username, null, false)
            return UsernameBinding(
                view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.inputBox),
                view.requireViewById(R.id.tvError), view.requireViewById(R.id.checkbox),
                view.requireViewById(R.id.viewTerms), view.requireViewById(R.id.btnOk)
            )
        }
    }
}
