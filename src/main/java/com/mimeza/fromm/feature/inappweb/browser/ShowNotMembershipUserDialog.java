/*
 * Field-free transform kept as one shared instance with its own EditNickReducer. equals compares
 * the class only and the hash never varies, so instances built with any reducer or flag through
 * the public constructor are treated as equal values.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowNotMembershipUserDialog extends StateTransform {

    public static final ShowNotMembershipUserDialog instance = new ShowNotMembershipUserDialog(new EditNickReducer(21), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowNotMembershipUserDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowNotMembershipUserDialog;
    }

    @Override
    public int hashCode() {
        return -733338526;
    }

    public ShowNotMembershipUserDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
