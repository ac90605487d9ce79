/*
 * Immutable action carrying one show flag. Equality and hashing depend only on that flag, so two
 * events with the same visibility are equal.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import androidx.room.util.a_2;

public final class ShowKeyboardEvent extends PasswordAction {
    public final boolean show;

    public ShowKeyboardEvent(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowKeyboardEvent)) {
            return false;
        }
        // Only the primitive flag is compared, so there is no null case to handle.
        return this.show == ((ShowKeyboardEvent) obj).show;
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
