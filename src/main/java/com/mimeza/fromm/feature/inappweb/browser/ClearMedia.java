/*
 * Stateless transform exposed as one shared instance. equals ignores the constructor's reducer and
 * flag and accepts any ClearMedia, and the hash is a fixed constant, so every object of this class
 * counts as the same value.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ClearMedia extends StateTransform {

    public static final ClearMedia instance = new ClearMedia(new EditNickReducer(12), 8);

    @NonNull
    @Override
    public String toString() {
        return "ClearMedia";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ClearMedia;
    }

    @Override
    public int hashCode() {
        return -548488204;
    }

    public ClearMedia(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
