/*
 * Transform carrying a post access level. The constructor builds the reducer for StateTransform
 * from that level. equals, hashCode and toString look only at the level, so two transforms for the
 * same level are equal whatever their reducers.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class ChangePostShareType extends StateTransform {

    @NonNull
    public final InAppBrowserState.Post.AccessLevel accessLevel;

    public ChangePostShareType(@NonNull InAppBrowserState.Post.AccessLevel accessLevel) {
        super(new com.google.firebase.remoteconfig.d_2(accessLevel, 6), 8);
        this.accessLevel = accessLevel;
    }

    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ChangePostShareType
                && accessLevel == ((ChangePostShareType) obj).accessLevel;
    }

    @NonNull
    public String toString() {
        return "ChangePostShareType(accessLevel=" + accessLevel + ")";
    }

    public int hashCode() {
        // A null level would throw here, because the field is dereferenced without a check.
        return accessLevel.hashCode();
    }
}
