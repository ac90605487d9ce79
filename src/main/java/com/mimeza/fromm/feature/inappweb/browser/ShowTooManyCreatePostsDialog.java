/*
 * Shared, field-free transform whose constructor just hands a reducer and flag to StateTransform.
 * Equality depends only on the class and the hash is a single constant, so any two
 * ShowTooManyCreatePostsDialog objects are equal, whatever reducer they were built with.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowTooManyCreatePostsDialog extends StateTransform {

    public static final ShowTooManyCreatePostsDialog instance = new ShowTooManyCreatePostsDialog(new EditNickReducer(24), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowTooManyCreatePostsDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowTooManyCreatePostsDialog;
    }

    @Override
    public int hashCode() {
        return -1686814714;
    }

    public ShowTooManyCreatePostsDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
