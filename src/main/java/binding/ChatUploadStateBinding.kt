package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/**
 * The room's media upload state under the list (in layout fragment_chat), under the names its observer reads:
 * b the row, K the progress bar, d cancel, s the success mark, c the failure group (retry and close), L the state text.
 */
class ChatUploadStateBinding(
    val b: View,
    val K: View,
    val d: View,
    val s: View,
    val c: View,
    val L: View,
    val retry: View,
    val close: View,
) : ViewBinding {
    override fun getRoot(): View = b

    companion object {
        @JvmStatic
        fun bind(view: View) = ChatUploadStateBinding(
            view, view.requireViewById(R.id.upload_progress), view.requireViewById(R.id.img_upload_cancel),
            view.requireViewById(R.id.img_upload_success), view.requireViewById(R.id.group_upload_fail),
            view.requireViewById(R.id.tv_upload_state), view.requireViewById(R.id.img_upload_retry),
            view.requireViewById(R.id.img_upload_close)
        )
    }
}
