package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.DefaultButton

/** The views of layout fragment_intro that IntroFragment binds: its start button. */
class IntroBinding(
    private val root: ConstraintLayout,
    val button: DefaultButton,
) : ViewBinding {
    override fun getRoot(): View = root
}
