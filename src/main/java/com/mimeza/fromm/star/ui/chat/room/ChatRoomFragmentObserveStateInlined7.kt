package com.mimeza.fromm.star.ui.chat.room

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.mimeza.fromm.star.R
import uploadstate.EmptySearchState
import uploadstate.SearchQuery
import uploadstate.SearchState

/**
 * 입력창 아이콘 틴트색 변경
 * @see ChatRoomFragment.observeState
 */
internal class `ChatRoomFragmentObserveStateInlined7`(private val `$fragment`: ChatRoomFragment) :
    suspend (SearchState) -> Unit {
  override suspend fun invoke(`value`: SearchState) {
    // The send icon is tinted grey for an empty input and green once it holds text.
    when (`value`) {
      EmptySearchState -> {
        val inputBinding = `$fragment`.binding.input
        inputBinding.imgSend.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(
                inputBinding.root.context, R.color.black300))
      }
      is SearchQuery -> {
        // Any SearchQuery gets the green tint, whatever its content.
        val inputBinding = `$fragment`.binding.input
        inputBinding.imgSend.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(
                inputBinding.root.context, R.color.green500))
      }
    }
  }
}
