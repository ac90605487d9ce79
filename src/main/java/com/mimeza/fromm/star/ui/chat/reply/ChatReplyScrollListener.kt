/*
 * Forwards the reply list's scroll events to ChatReplyViewModel as coroutines in its
 * viewModelScope. When scrolling settles, it reports the last fully visible item position. On
 * every scroll step while position 0 is visible, it reports the scroll end again, so that call can
 * fire many times in a row.
 */
package com.mimeza.fromm.star.ui.chat.reply

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * @param viewModel [ChatReplyViewModel]
 */
class ChatReplyScrollListener(val viewModel: ChatReplyViewModel) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once scrolling has stopped.
        if (newState == 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // The position is -1 when no item is fully visible, for example on an empty list, and
            // then nothing is reported.
            if (lastVisiblePosition >= 0) {
                viewModel.viewModelScope.launch {
                    viewModel.myMessageScrollStopped(lastVisiblePosition)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            viewModel.viewModelScope.launch {
                viewModel.myMessageScrollEnded()
            }
        }
    }
}
