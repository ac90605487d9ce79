/*
 * Wraps a keyboard-visibility flag in a StateTransform whose reducer is built from that flag, and
 * compares, hashes and prints by the flag only.
 */
package com.mimeza.fromm.feature.arti.auth.username;

import com.mimeza.fromm.arti.friends.StateTransform;

public final class KeyboardStateChanged extends StateTransform {
    public final boolean show;

    public KeyboardStateChanged(boolean show) {
        // The flag goes into both the reducer and the field; the integer 2 matches the other
        // username-screen transforms.
        super(new androidx.media3.exoplayer.p_2(6, show), 2);
        this.show = show;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyboardStateChanged)) {
            return false;
        }
        KeyboardStateChanged other = (KeyboardStateChanged) o;
        return show == other.show;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(show);
    }

    @Override
    public final String toString() {
        return androidx.room.util.a_2.l(new StringBuilder("OnKeyboardStateChanged(show="), show, ")");
    }
}
