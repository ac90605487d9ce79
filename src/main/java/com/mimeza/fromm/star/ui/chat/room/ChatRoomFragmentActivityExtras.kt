/*
 * Returns the hosting activity's default view model creation extras; requireActivity throws
 * IllegalStateException while the fragment is not attached.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ChatRoomFragmentActivityExtras(
    private val thisActivityViewModels: Fragment
) : () -> Any {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): Any {
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
