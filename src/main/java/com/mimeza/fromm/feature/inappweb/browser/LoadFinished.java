/*
 * Shared, field-free transform built with its own EditNickReducer and flag 8. Any LoadFinished
 * equals any other because equals checks only the class, and the constant hash keeps hashCode
 * consistent with that.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class LoadFinished extends StateTransform {

    /**
     * Objects built through the public constructor with other reducers still equal this one.
     */
    public static final LoadFinished instance = new LoadFinished(new EditNickReducer(16), 8);

    @NonNull
    @Override
    public String toString() {
        return "LoadFinished";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof LoadFinished;
    }

    @Override
    public int hashCode() {
        return 876972693;
    }

    public LoadFinished(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
