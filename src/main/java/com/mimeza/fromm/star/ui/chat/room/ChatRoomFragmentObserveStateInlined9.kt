package com.mimeza.fromm.star.ui.chat.room

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import uploadstate.ChatUiState
import uploadstate.MediaRetryRequest
import uploadstate.MediaUploadFailedEvent
import uploadstate.MediaUploadRetryEvent
import uploadstate.UploadIdle
import uploadstate.UploadProgress
import uploadstate.UploadState
import uploadstate.UploadSuccess

/**
 * 미디어 업로드 상태 표시(업로드 중, 업로드 실패, 업로드 성공)
 * @see ChatRoomFragment.observeState
 */
private class `ChatRoomFragmentObserveStateInlined9`(private val `$fragment`: ChatRoomFragment) :
    suspend (UploadState) -> Unit {
  /**
   * The visibility of every child is recomputed on each emission, so nothing is left over from an
   * earlier state.
   */
  override suspend fun invoke(`value`: UploadState) {
    // 업로드 상태 뷰: b = 루트, K = 진행바, d = 취소 버튼, s = 성공 아이콘, c = 실패 그룹, L = 상태 텍스트
    val binding = `$fragment`.binding!!.uploadState
    (binding.b as ConstraintLayout).setVisible(`value` !is MediaRetryRequest)
    val progressBar = binding.K as CircularProgressIndicator
    // The bar shows while uploading and stays visible, full, on success.
    progressBar.setVisible(`value` is UploadProgress || `value` is UploadSuccess)
    (binding.d as ImageView).setVisible(`value` is UploadProgress)
    (binding.s as ImageView).setVisible(`value` is UploadSuccess)
    (binding.c as Group).setVisible(`value` is ChatUiState)

    // Success pins the bar at 100; idle, failure and retry reset it to 0.
    progressBar.progress = when (`value`) {
      is UploadProgress -> `value`.progress
      is UploadSuccess -> 100
      else -> 0
    }
    (binding.L as TextView).text = when (`value`) {
      is UploadSuccess -> String.format(`$fragment`.binding!!.root.context.getString(
          R.string.chat_upload_result_fmt),
          `value`.count)
      is ChatUiState -> {
        // A failed event counts every URI it carries, for example 3 URIs gives 3; a retry event
        // always counts as one.
        val failedCount = when (`value`) {
          is MediaUploadFailedEvent -> `value`.uris.size
          is MediaUploadRetryEvent -> 1
        }
        String.format(`$fragment`.binding!!.root.context.getString(
            R.string.post_upload_result_fail_fmt),
            failedCount)
      }
      is UploadProgress -> String.format(`$fragment`.binding!!.root.context.getString(
          R.string.chat_upload_result_ing_fmt),
          `value`.count)
      UploadIdle -> `$fragment`.binding!!.root.context.getString(
          R.string.chat_upload_result_attaching)
      // This text is never seen, because the root view is hidden for a retry request.
      MediaRetryRequest -> ""
    }
  }
}
