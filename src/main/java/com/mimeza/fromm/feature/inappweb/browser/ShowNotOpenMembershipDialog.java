/*
 * Stateless transform reached through a shared instance built with flag 8. Because equals checks
 * only that the other object is a ShowNotOpenMembershipDialog and hashCode is constant, separately
 * built objects compare equal regardless of their reducer.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowNotOpenMembershipDialog extends StateTransform {

    public static final ShowNotOpenMembershipDialog instance = new ShowNotOpenMembershipDialog(new EditNickReducer(22), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowNotOpenMembershipDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowNotOpenMembershipDialog;
    }

    @Override
    public int hashCode() {
        return 127324705;
    }

    public ShowNotOpenMembershipDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
