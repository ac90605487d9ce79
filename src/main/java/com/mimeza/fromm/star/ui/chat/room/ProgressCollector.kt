/*
 * Shows or hides the progress bar according to a boolean flag.
 */
package com.mimeza.fromm.star.ui.chat.room

import progress.setProgressBarVisible

internal fun ChatRoomFragment.applyProgress(progress: Boolean) {
    setProgressBarVisible(progress)
}
