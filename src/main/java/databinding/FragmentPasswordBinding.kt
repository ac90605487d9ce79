/*
 * Inflates the password screen's layout and holds its root with the four child views the screen
 * works with, each looked up by id once at inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.R
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.common.ui.view.ToolbarView

/** The views of layout fragment_password. */
class FragmentPasswordBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val inputPassword: DefaultInputBox,
    val tvError: TextView,
    val btnConfirm: DefaultButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPasswordBinding {
            // With a null parent, the root's XML layout params are not applied and the view stays
            // detached until the caller adds it.
            val view = inflater.inflate(R.layout.fragment_password, null, false)
            // requireViewById throws when an id is missing, so a mismatched layout fails here.
            return FragmentPasswordBinding(
                view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.inputPassword),
                view.requireViewById(R.id.tvError), view.requireViewById(R.id.btnConfirm)
            )
        }
    }
}
