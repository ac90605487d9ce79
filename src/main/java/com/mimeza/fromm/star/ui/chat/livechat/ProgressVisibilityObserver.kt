/*
 * Passes a progress visibility flag for the live chat fragment on to
 * CommonUtils.setProgressBarVisible.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import app.util2.CommonUtils

fun observeProgressVisibility(fragment: LiveChatFragment, visible: Boolean) {
    CommonUtils.setProgressBarVisible(fragment, visible)
}
