package binding

import android.view.LayoutInflater
import android.view.View
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.star.R

/** The views of layout upload_video: the toolbar with its send text and the preview player. */
class UploadVideoBinding(
    private val root: View,
    val toolbar: ToolbarView,
    val playerView: PlayerView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UploadVideoBinding {
            val root = inflater.inflate(R.layout.upload_video, null, false)
            return UploadVideoBinding(root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.player_view))
        }
    }
}
