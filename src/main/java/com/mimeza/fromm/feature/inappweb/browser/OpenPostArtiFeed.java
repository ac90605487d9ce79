/*
 * Action holding one hasMembership flag, with equals, hashCode and toString derived from it.
 * Unlike OpenArtiPost, which takes the same flag, it builds no reducer and extends BrowserAction.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OpenPostArtiFeed extends BrowserAction {

    public final boolean hasMembership;

    public OpenPostArtiFeed(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof OpenPostArtiFeed
                && hasMembership == ((OpenPostArtiFeed) obj).hasMembership;
    }

    @NonNull
    public String toString() {
        return "OpenPostArtiFeed(hasMembership=" + hasMembership + ")";
    }

    public int hashCode() {
        return Boolean.hashCode(hasMembership);
    }
}
