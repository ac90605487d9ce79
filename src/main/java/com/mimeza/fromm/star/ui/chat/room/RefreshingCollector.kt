/*
 * Drives the swipe-refresh spinner from the flag, and true shows it.
 */
package com.mimeza.fromm.star.ui.chat.room

internal fun ChatRoomFragment.applyRefreshing(isFirstVisibleItem: Boolean) {
    binding.swipeRefresh.isRefreshing = isFirstVisibleItem
}
