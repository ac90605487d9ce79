/*
 * Returns the fragment itself as the view model owner, so scoping follows the fragment.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.fragment.app.Fragment

class ChatRoomFragmentViewModelsOwner(
    private val thisViewModels: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return thisViewModels
    }
}
