/*
 * Shared, memberless transform whose constructor only forwards a reducer and flag to
 * StateTransform. Equality is decided by class alone and the hash is a fixed number, so any two
 * ShowContainForbiddenWordsDialog objects are equal and land in the same hash bucket.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowContainForbiddenWordsDialog extends StateTransform {

    public static final ShowContainForbiddenWordsDialog instance = new ShowContainForbiddenWordsDialog(new EditNickReducer(19), 8);

    @NonNull
    @Override
    public String toString() {
        return "ShowContainForbiddenWordsDialog";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ShowContainForbiddenWordsDialog;
    }

    @Override
    public int hashCode() {
        return -704157934;
    }

    public ShowContainForbiddenWordsDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
