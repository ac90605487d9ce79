package com.mimeza.fromm.core.analytics.mixpanel

/** Kinds of analytics events; an event's name is the kind's name joined to the page it is about. */
enum class EventAction(val value: String) {
    VIEW_PAGE("view_page");

    fun withCurrentPage(page: String): String = "${value}_$page"
}
