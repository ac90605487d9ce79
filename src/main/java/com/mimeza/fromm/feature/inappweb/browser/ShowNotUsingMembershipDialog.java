/*
 * Memberless transform provided as one shared instance with its own EditNickReducer and flag 8.
 * equals ignores everything except the class and hashCode returns a fixed value, so every
 * ShowNotUsingMembershipDialog counts as the same value in collections.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowNotUsingMembershipDialog extends StateTransform {

    public static final ShowNotUsingMembershipDialog instance = new ShowNotUsingMembershipDialog(new EditNickReducer(23), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowNotUsingMembershipDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowNotUsingMembershipDialog;
    }

    @Override
    public int hashCode() {
        return 1036709257;
    }

    public ShowNotUsingMembershipDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
