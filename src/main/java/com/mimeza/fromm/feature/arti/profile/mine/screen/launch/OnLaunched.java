/*
 * Launch-screen action carrying one editMode flag, with equality, hash and printed form all
 * derived from that flag.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public final class OnLaunched implements LaunchAction {
    public final boolean editMode;

    public OnLaunched(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnLaunched)) {
            return false;
        }
        OnLaunched other = (OnLaunched) o;
        // Two launches match only when both carry the same mode, so OnLaunched(true) and
        // OnLaunched(false) are distinct.
        return editMode == other.editMode;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(editMode);
    }

    @Override
    public final String toString() {
        return androidx.room.util.a_2.l(new StringBuilder("OnLaunched(editMode="), editMode, ")");
    }
}
