/*
 * Wraps a checkbox flag in a StateTransform whose reducer is built from that flag; equality,
 * hashing and printing depend on the flag alone.
 */
package com.mimeza.fromm.feature.arti.auth.username;

import com.mimeza.fromm.arti.friends.StateTransform;

public final class CheckBoxClicked extends StateTransform {
    public final boolean isChecked;

    public CheckBoxClicked(boolean isChecked) {
        // The flag is handed to the reducer at construction, so each instance carries its own
        // reducer; the integer 2 is the same one the other transforms in this package pass.
        super(new androidx.media3.exoplayer.p_2(5, isChecked), 2);
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckBoxClicked)) {
            return false;
        }
        CheckBoxClicked other = (CheckBoxClicked) o;
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        return androidx.room.util.a_2.l(new StringBuilder("OnClickCheckBox(isChecked="), isChecked, ")");
    }
}
