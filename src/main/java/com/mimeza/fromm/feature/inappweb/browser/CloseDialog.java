/*
 * Memberless transform offered as a shared instance built with its own EditNickReducer and flag 8.
 * equals accepts any CloseDialog and hashCode returns one constant, so separately constructed
 * objects still compare equal even when their reducers differ.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class CloseDialog extends StateTransform {

    public static final CloseDialog instance = new CloseDialog(new EditNickReducer(13), 8);

    @NonNull
    @Override
    public String toString() {
        return "CloseDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof CloseDialog;
    }

    @Override
    public int hashCode() {
        return 1681174179;
    }

    public CloseDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
