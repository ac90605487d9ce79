package binding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ToolbarView

/** The views of layout chat_settings: the toolbar and the settings rows. */
class ChatSettingsBinding(private val root: LinearLayout, val toolbar: ToolbarView, val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = root
}
