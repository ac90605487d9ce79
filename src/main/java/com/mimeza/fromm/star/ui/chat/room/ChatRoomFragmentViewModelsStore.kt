/*
 * Returns the store of the lazily resolved owner; the unchecked cast throws ClassCastException
 * when the owner is not a ViewModelStoreOwner.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomFragmentViewModelsStore(
    private val ownerDelegate: Lazy<Any>
) : () -> Any {
    override fun invoke(): Any {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
