/*
 * Browser action carrying the media picker action that was picked.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.platform.media.MediaPickerAction

data class MediaPicked(
    val mediaType: MediaPickerAction,
): BrowserAction()
