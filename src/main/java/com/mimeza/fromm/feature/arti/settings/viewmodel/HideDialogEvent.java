/*
 * Provides one shared settings event that hands StateTransform a new SettingsDialogReducer holding
 * SettingsDialog.None, with kind 7 instead of the 6 the profile effects pass. Its equals, hashCode
 * and toString ignore the reducer, so every instance is the same value.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

/**
 * Dialog를 닫습니다.
 **/
public final class HideDialogEvent
        extends StateTransform {

    public static final HideDialogEvent INSTANCE = new HideDialogEvent(new SettingsDialogReducer(SettingsDialog.None.INSTANCE), 7);

    public HideDialogEvent(MviReducer mviReducer, int i) {
        super(mviReducer, i);
    }

@Override
public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof check returns false for null, and true for every HideDialogEvent.
        return obj instanceof HideDialogEvent;
        }

@Override
public final int hashCode() {
        // A constant hash matches the type-only equals.
        return -602690103;
        }

@Override
public final String toString() {
        return "HideDialog";
        }
}
