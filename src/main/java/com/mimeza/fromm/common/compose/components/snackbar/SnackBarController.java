package com.mimeza.fromm.common.compose.components.snackbar;

import androidx.compose.runtime.M_2;
import androidx.compose.runtime.Z_2;
import androidx.compose.runtime.m_2;

public final class SnackBarController {
    /**
     * Starts as null until the first message is set.
     */
    public final Z_2 snackBarState = m_2.M(null, M_2.e);

    // Shows a message on the default black background.
    public static void show$default(SnackBarController snackBarController, String message) {
        FrommSnackBarBackground background = FrommSnackBarBackground.BLACK;
        // Every call stores fresh data in place of the old, so the latest message wins; the third
        // argument is always false here.
        snackBarController.snackBarState.setValue(new FrommSnackBarData(message, background, false));
    }
}
