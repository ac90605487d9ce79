/*
 * Action carrying a single access level, from which equals, hashCode and toString all derive.
 * Unlike ChangePostShareType, it builds no reducer and extends the plain BrowserAction base.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnClickShareType extends BrowserAction {

    @NonNull
    public final InAppBrowserState.Post.AccessLevel accessLevel;

    public OnClickShareType(@NonNull InAppBrowserState.Post.AccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof OnClickShareType
                && accessLevel == ((OnClickShareType) obj).accessLevel;
    }

    @NonNull
    public String toString() {
        return "OnClickShareType(accessLevel=" + accessLevel + ")";
    }

    public int hashCode() {
        // Throws if the level is null, since the field is used without a check.
        return accessLevel.hashCode();
    }
}
