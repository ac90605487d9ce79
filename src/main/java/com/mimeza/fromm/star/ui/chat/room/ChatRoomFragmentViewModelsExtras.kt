/*
 * Resolves creation extras from the lazily held owner: its defaults when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. The first read of
 * ownerDelegate.value runs the lazy initializer.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ChatRoomFragmentViewModelsExtras(
    private val ownerDelegate: Lazy<Any>
) : () -> Any {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): Any {
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
