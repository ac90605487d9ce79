package binding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The view of layout friends: the compose view the friend list is drawn in. */
class FriendsBinding(val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): View = composeView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FriendsBinding =
            FriendsBinding(inflater.inflate(R.layout.friends, null, false) as ComposeView)
    }
}
