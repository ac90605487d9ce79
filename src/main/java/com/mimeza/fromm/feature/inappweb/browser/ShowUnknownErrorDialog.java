/*
 * Stateless transform held in a shared instance with its own EditNickReducer and flag 8. equals
 * accepts any ShowUnknownErrorDialog and hashCode is fixed, so objects from the public constructor
 * equal the shared one even with a different reducer.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowUnknownErrorDialog extends StateTransform {

    public static final ShowUnknownErrorDialog instance = new ShowUnknownErrorDialog(new EditNickReducer(25), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowUnknownErrorDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowUnknownErrorDialog;
    }

    @Override
    public int hashCode() {
        return 1577023360;
    }

    public ShowUnknownErrorDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
