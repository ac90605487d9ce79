/*
 * Username-screen action carrying whether the keyboard is shown; unlike the transforms, it holds
 * only the flag and no reducer.
 */
package com.mimeza.fromm.feature.arti.auth.username;

public final class OnKeyboardStateChanged extends UsernameAction {
    public final boolean show;

    public OnKeyboardStateChanged(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnKeyboardStateChanged)) {
            return false;
        }
        OnKeyboardStateChanged other = (OnKeyboardStateChanged) o;
        // Equality rests on the flag alone, so any two actions with the same value are
        // interchangeable, for example as map keys.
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
