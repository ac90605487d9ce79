/*
 * Field-free transform held in a shared instance. The constructor only forwards a reducer and flag
 * to StateTransform. Equality tests just the class and the hash is constant, so objects built with
 * other reducers still compare equal.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class LoadStarted extends StateTransform {

    public static final LoadStarted instance = new LoadStarted(new EditNickReducer(17), 8);

    @NonNull
    @Override
    public String toString() {
        return "LoadStarted";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof LoadStarted;
    }

    @Override
    public int hashCode() {
        return -461691394;
    }

    public LoadStarted(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
