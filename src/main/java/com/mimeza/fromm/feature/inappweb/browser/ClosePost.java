/*
 * Transform parameterised by one clear flag. The constructor passes the flag into the reducer
 * given to StateTransform and also stores it for equals, hashCode and toString. Two ClosePost
 * objects are therefore equal exactly when their flags match.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class ClosePost extends StateTransform {

    public final boolean clear;

    public ClosePost(boolean clear) {
        super(new androidx.media3.exoplayer.p_2(7, clear), 8);
        this.clear = clear;
    }

    public boolean equals(@Nullable Object obj) {
        return this == obj || obj instanceof ClosePost && clear == ((ClosePost) obj).clear;
    }

    @NonNull
    public String toString() {
        return "ClosePost(clear=" + clear + ")";
    }

    public int hashCode() {
        return Boolean.hashCode(clear);
    }
}
