/*
 * StateTransform carrying one show flag. The flag is passed into the superclass reducer argument
 * and also kept in a field, and equality and hashing use only that field.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import androidx.room.util.a_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class KeyboardStateChanged extends StateTransform {
    public final boolean show;

    public KeyboardStateChanged(boolean show) {
        // The superclass receives a reducer built with the same flag, but equals and hashCode
        // never look at it, so two instances with the same flag are equal.
        super(new androidx.media3.exoplayer.p_2(4, show), 1);
        this.show = show;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardStateChanged)) {
            return false;
        }
        return this.show == ((KeyboardStateChanged) obj).show;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.show);
    }

    @Override
    public final String toString() {
        return a_2.l(new StringBuilder("OnKeyboardStateChanged(show="), this.show, ")");
    }
}
