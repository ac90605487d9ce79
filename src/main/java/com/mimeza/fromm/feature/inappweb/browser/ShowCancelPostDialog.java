/*
 * Field-free transform exposed as a shared instance with its own EditNickReducer and flag 8.
 * equals checks only the class and hashCode is constant, so objects made through the public
 * constructor equal the shared one whatever reducer they carry.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowCancelPostDialog extends StateTransform {

    public static final ShowCancelPostDialog instance = new ShowCancelPostDialog(new EditNickReducer(18), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowCancelPostDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowCancelPostDialog;
    }

    @Override
    public int hashCode() {
        return 266748764;
    }

    public ShowCancelPostDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
