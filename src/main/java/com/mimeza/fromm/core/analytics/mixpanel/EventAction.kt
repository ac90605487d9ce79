package com.mimeza.fromm.core.analytics.mixpanel

/** The kinds of analytics event; each names its events after the page they happen on. */
enum class EventAction(val action: String) {
    VIEW_PAGE("view_page");

    /** For example VIEW_PAGE.eventName("artist_list_arti") is "view_page_artist_list_arti". */
    fun eventName(page: String): String = "${action}_$page"
}
