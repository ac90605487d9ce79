/*
 * Inflates the chat translation settings screen and keeps its toolbar, on/off switch and language
 * list.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.star.R

/** The views of layout chat_translation: the toolbar, the translation switch and the language list. */
class ChatTranslationBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val translationSwitch: CompoundButton,
    val recyclerLanguage: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatTranslationBinding {
            // No parent is passed, so the root's XML layout params are not applied.
            val root = inflater.inflate(R.layout.chat_translation, null, false)
            // translationSwitch is typed as CompoundButton, so any checkable view with that id
            // fits; a missing id throws IllegalArgumentException.
            return ChatTranslationBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.translation_switch),
                root.requireViewById(R.id.recycler_language)
            )
        }
    }
}
