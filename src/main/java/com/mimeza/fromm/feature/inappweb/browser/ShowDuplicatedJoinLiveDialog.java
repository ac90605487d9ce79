/*
 * Memberless transform offered through one shared instance built with flag 8. Any two objects of
 * this class are equal because equals ignores the reducer and flag and checks only the type, and
 * the constant hash agrees with that.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowDuplicatedJoinLiveDialog  extends StateTransform {

    public static final ShowDuplicatedJoinLiveDialog instance = new ShowDuplicatedJoinLiveDialog(new EditNickReducer(20), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowDuplicatedJoinLiveDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowDuplicatedJoinLiveDialog;
    }

    @Override
    public int hashCode() {
        return -1720970127;
    }

    public ShowDuplicatedJoinLiveDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
