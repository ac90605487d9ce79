/*
 * Launches the view model's onScrollDownClick in its viewModelScope whenever the bound view is
 * tapped.
 */
package com.mimeza.fromm.star.ui.chat.reply

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ScrollDownClickListener(val fragment: ChatReplyFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        fragment.viewModel.apply { viewModelScope.launch { onScrollDownClick() } }
    }
}
