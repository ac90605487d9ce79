/*
 * Browser action with the channel id and both membership flags parsed from the page.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class OpenPostFanFeed(
    val channelId: String,
    val isMembershipUser: Boolean,
    val hasMembership: Boolean,
): BrowserAction()
