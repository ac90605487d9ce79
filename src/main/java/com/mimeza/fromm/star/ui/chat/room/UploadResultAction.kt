package com.mimeza.fromm.star.ui.chat.room

import android.net.Uri
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity

internal class UploadResultAction(private val fragment: ChatRoomFragment) : (Uri?) -> Unit {

    /**
     * The video the upload screen returned: a null uri shows the upload error toast, else it is
     * uploaded. Nothing happens at all if the host is not ChatActivity.
     */
    override fun invoke(uri: Uri?) {
        (fragment.activity as? ChatActivity)?.apply {
            if (uri == null)
                showToast(ToastType.Error, getString(R.string.upload_error))
            else
                viewModel.uploadVideo(uri)
        }
    }
}
