/*
 * Hands a picked video Uri to the ChatActivity view model, or shows an error toast when the Uri is
 * null.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import android.net.Uri
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity

/**
 * 선택된 비디오를 ChatActivity로 전달한다.
 * 비디오가 없는 경우 에러 메시지를 표시한다.
 */
internal fun uploadVideoToChat(fragment: LiveChatFragment, uri: Uri?) {
    // Without a ChatActivity host the function returns and shows no toast.
    val activity = fragment.activity as? ChatActivity ?: return
    if (uri == null) {
        activity.showToast(ToastType.Error, activity.getString(R.string.upload_error))
    } else {
        activity.commonUiViewModel.uploadVideo(uri)
    }
}
