/*
 * Transform parameterised by a hasMembership flag. The constructor builds its reducer from the
 * flag and stores the flag for equals, hashCode and toString, so two OpenArtiPost objects are
 * equal exactly when their flags match.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class OpenArtiPost extends StateTransform {

    public final boolean hasMembership;

    public OpenArtiPost(boolean hasMembership) {
        super(new androidx.media3.exoplayer.p_2(8, hasMembership), 8);
        this.hasMembership = hasMembership;
    }

    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof OpenArtiPost
                && hasMembership == ((OpenArtiPost) obj).hasMembership;
    }

    @NonNull
    public String toString() {
        return "OpenArtiPost(hasMembership=" + hasMembership + ")";
    }

    public int hashCode() {
        return Boolean.hashCode(hasMembership);
    }
}
