/*
 * Field-free transform available as one shared instance. equals looks only at the class and
 * ignores the reducer and flag given to the constructor, and hashCode is a constant, so any
 * LoadFailed equals any other in sets and maps.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class LoadFailed extends StateTransform {

    public static final LoadFailed instance = new LoadFailed(new EditNickReducer(15), 8);

    @NonNull
    @Override
    public String toString() {
        return "LoadFailed";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof LoadFailed;
    }

    @Override
    public int hashCode() {
        return -404387040;
    }

    public LoadFailed(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
