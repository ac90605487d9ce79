package binding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout settings_main: its root and the compose view the settings are drawn in. */
class SettingsMainBinding(private val root: ConstraintLayout, val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): View = root
}
