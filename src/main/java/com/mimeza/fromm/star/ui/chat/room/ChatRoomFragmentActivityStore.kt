/*
 * Returns the hosting activity's ViewModelStore, so models kept there outlive this fragment's own
 * store.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.fragment.app.Fragment

class ChatRoomFragmentActivityStore(
    private val thisActivityViewModels: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
