package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.StatusBarView

/** The views of an activity layout with a status bar (activity_auth is [kind] 0). */
class ChatActivityBinding(
    private val root: ConstraintLayout,
    val statusBar: StatusBarView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
