/*
 * Username-screen action holding a checkbox flag; it is a plain value with no reducer of its own,
 * compared and hashed by that flag.
 */
package com.mimeza.fromm.feature.arti.auth.username;

public final class OnClickCheckBox extends UsernameAction {
    public final boolean isChecked;

    public OnClickCheckBox(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickCheckBox)) {
            return false;
        }
        OnClickCheckBox other = (OnClickCheckBox) o;
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the only two possible values
        // always hash apart.
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        return androidx.room.util.a_2.l(new StringBuilder("OnClickCheckBox(isChecked="), isChecked, ")");
    }
}
