/*
 * Swipe-to-refresh is allowed only while the flag is true.
 */
package com.mimeza.fromm.star.ui.chat.room

internal fun ChatRoomFragment.applyEnabled(isFirstVisibleItem: Boolean) {
    binding.swipeRefresh.isEnabled = isFirstVisibleItem
}
