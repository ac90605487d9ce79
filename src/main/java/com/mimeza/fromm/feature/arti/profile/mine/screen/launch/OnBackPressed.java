/*
 * Launch-screen back-press action recording whether the profile selector and the background
 * selector are showing, with value equality over both flags.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public final class OnBackPressed implements LaunchAction {
    public final boolean isProfileSelectorShowing;
    public final boolean isBackgroundSelectorShowing;

    public OnBackPressed(boolean isProfileSelectorShowing, boolean isBackgroundSelectorShowing) {
        this.isProfileSelectorShowing = isProfileSelectorShowing;
        this.isBackgroundSelectorShowing = isBackgroundSelectorShowing;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnBackPressed)) {
            return false;
        }
        // The flags are compared in field order, and the first mismatch ends the check early; both
        // must match for two actions to be equal.
        OnBackPressed other = (OnBackPressed) o;
        boolean isProfileSelectorShowing = other.isProfileSelectorShowing;
        if (this.isProfileSelectorShowing != isProfileSelectorShowing) {
            return false;
        }
        return isBackgroundSelectorShowing == other.isBackgroundSelectorShowing;
    }

    @Override
    public final int hashCode() {
        // The fields are combined by multiplying by 31: profile true and background false give
        // 1231*31+1237 = 39398, while the swapped pair gives 1237*31+1231 = 39578, so flag order
        // matters.
        int result = Boolean.hashCode(isProfileSelectorShowing) * 31;
        return Boolean.hashCode(isBackgroundSelectorShowing) + result;
    }

    @Override
    public final String toString() {
        return "OnBackPressed(isProfileSelectorShowing=" + isProfileSelectorShowing + ", isBackgroundSelectorShowing=" + isBackgroundSelectorShowing + ")";
    }
}
