package com.mimeza.fromm.star.ui.chat.room

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import uploadstate.Idle
import uploadstate.MediaRetryRequest
import uploadstate.MediaUploadFailedEvent
import uploadstate.MediaUploadRetryEvent
import uploadstate.MediaUploadState
import uploadstate.UploadCancelled
import uploadstate.UploadCompleted
import uploadstate.UploadInProgress
import uploadstate.UploadState

/**
 * 미디어 업로드 상태 표시(업로드 중, 업로드 실패, 업로드 성공, 취소)
 * @see ChatRoomFragment.observeState
 */
internal class `ChatRoomFragmentObserveStateInlined9`(private val `$fragment`: ChatRoomFragment) :
    suspend (UploadState) -> Unit {
  /**
   * The visibility of every child is recomputed on each emission, so nothing is left over from an
   * earlier state.
   */
  override suspend fun invoke(`value`: UploadState) {
    // 업로드 상태 뷰: b = 루트, K = 진행바, d = 취소 버튼, s = 성공 아이콘, c = 실패 그룹, L = 상태 텍스트
    val binding = `$fragment`.binding!!.uploadState
    (binding.b as ConstraintLayout).setVisible(`value` !is MediaRetryRequest && `value` != Idle)
    val progressBar = binding.K as CircularProgressIndicator
    // The bar shows while uploading and stays visible, full, on success.
    progressBar.setVisible(`value` is UploadInProgress || `value` is UploadCompleted)
    (binding.d as ImageView).setVisible(`value` is UploadInProgress)
    (binding.s as ImageView).setVisible(`value` is UploadCompleted)
    (binding.c as Group).setVisible(`value` is MediaUploadState)

    // Success pins the bar at 100; idle, cancel, failure and retry reset it to 0.
    progressBar.progress = when (`value`) {
      is UploadInProgress -> `value`.progress
      is UploadCompleted -> 100
      else -> 0
    }
    (binding.L as TextView).text = when (`value`) {
      is UploadCompleted -> String.format(`$fragment`.binding!!.root.context.getString(
          R.string.chat_upload_result_fmt),
          `value`.size)
      is MediaUploadState -> {
        // A failed event counts every path it carries, for example 3 paths gives 3; a retry event
        // always counts as one.
        val failedCount = when (`value`) {
          is MediaUploadFailedEvent -> `value`.payload.size
          is MediaUploadRetryEvent -> 1
        }
        String.format(`$fragment`.binding!!.root.context.getString(
            R.string.post_upload_result_fail_fmt),
            failedCount)
      }
      is UploadInProgress -> String.format(`$fragment`.binding!!.root.context.getString(
          R.string.chat_upload_result_ing_fmt),
          `value`.total)
      UploadCancelled -> `$fragment`.binding!!.root.context.getString(
          R.string.chat_upload_result_cancelled)
      // This text is never seen, because the root view is hidden when idle and for a retry request.
      Idle, MediaRetryRequest -> ""
    }
  }
}
