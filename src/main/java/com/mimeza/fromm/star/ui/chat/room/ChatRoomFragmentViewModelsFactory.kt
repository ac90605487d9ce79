/*
 * Uses the lazily resolved owner's default factory when it implements
 * HasDefaultViewModelProviderFactory, else falls back to the fragment's own default factory.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class ChatRoomFragmentViewModelsFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<Any>
) : () -> Any {
    override fun invoke(): Any {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
