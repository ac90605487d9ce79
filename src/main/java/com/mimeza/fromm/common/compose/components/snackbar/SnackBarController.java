/*
 * Holds the snackbar to show in observable Compose snapshot state and offers a call that replaces
 * it with a new message.
 */
package com.mimeza.fromm.common.compose.components.snackbar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class SnackBarController {
    /**
     * Starts as null; under the structural policy, a new value equal to the current one by equals
     * is not treated as a change.
     */
    public final MutableState<FrommSnackBarData> snackBarState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    // Shows a message on the default black background.
    public void show(String message) {
        // Every call builds a new FrommSnackBarData, so the message alone sets what is shown and
        // the background is always BLACK.
        FrommSnackBarBackground background = FrommSnackBarBackground.BLACK;
        snackBarState.setValue(new FrommSnackBarData(message, background, false));
    }
}
