/*
 * Returns the hosting activity's default view model factory, read at each call; throws if the
 * fragment is not attached.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.fragment.app.Fragment

class ChatRoomFragmentActivityFactory(
    private val thisActivityViewModels: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
