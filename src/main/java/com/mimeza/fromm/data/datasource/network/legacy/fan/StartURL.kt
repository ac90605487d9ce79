/*
 * Holds relative endpoint paths as compile-time constants. SEND_CHAT keeps its {starId}
 * placeholder unfilled, and several entries match paths declared in FanApiService.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

object StartURL {
    const val STARS = "fan/stars"
    const val BEST_FRIENDS = "fan/best-friends"
    const val BEST_FRIENDS_RESERVED = "fan/best-friends/reserved"

    const val STAR_FAVORITES = "fan/star-favorites"
    const val CHAT_ROOMS = "fan/chat-room"
    const val SEND_CHAT = "fan/chat/{starId}"
    const val AUTH_FIREBASE_SECURE = "auth/signin/firebase/secure"
    const val AUTH_REFRESH = "auth/refresh"

}
