/*
 * Casts the owner producer's result, the fragment, to ViewModelStoreOwner, which androidx Fragment
 * implements.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomFragmentViewModelsStoreOwner(
    private val ownerProducer: ChatRoomFragmentViewModelsOwner
) : () -> Any {
    override fun invoke(): Any {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
