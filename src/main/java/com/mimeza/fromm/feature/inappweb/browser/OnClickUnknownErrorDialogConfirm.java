/*
 * Memberless action published as a shared instance. equals accepts any object of this class and
 * the hash is fixed, so every instance acts as one value.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnClickUnknownErrorDialogConfirm extends BrowserAction {

    public static final OnClickUnknownErrorDialogConfirm instance = new OnClickUnknownErrorDialogConfirm();

    @NonNull
    @Override
    public String toString() {
        return "OnClickUnknownErrorDialogConfirm";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof OnClickUnknownErrorDialogConfirm;
    }

    @Override
    public int hashCode() {
        return 107493134;
    }
}
