/*
 * Field-free transform published as a shared instance with its own EditNickReducer and flag 8.
 * Equality checks only the class and the hash is fixed, so objects built through the public
 * constructor equal the shared one and hash alike.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class DoneUploading extends StateTransform {

    public static final DoneUploading instance = new DoneUploading(new EditNickReducer(14), 8);

    @NonNull
    @Override
    public String toString() {
        return "DoneUploading";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof DoneUploading;
    }

    @Override
    public int hashCode() {
        return -1965684382;
    }

    public DoneUploading(MviReducer reducer, int flags) {
        super(reducer, flags);
    }
}
