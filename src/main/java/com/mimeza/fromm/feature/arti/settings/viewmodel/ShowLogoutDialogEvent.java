/*
 * Provides one shared settings event that hands StateTransform a new SettingsDialogReducer holding
 * SettingsDialog.Error, with kind 7. HideDialogEvent uses the same reducer type with None. Its
 * value methods treat all instances as one value.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowLogoutDialogEvent
        extends StateTransform
{

    /**
     * Shared instance; shows the log-out confirmation (HideDialogEvent closes it).
     */
    public static final ShowLogoutDialogEvent INSTANCE = new ShowLogoutDialogEvent(new SettingsDialogReducer(SettingsDialog.Error.INSTANCE), 7);

    public ShowLogoutDialogEvent(MviReducer mviReducer, int i)
    {
        super(mviReducer, i);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Only the type decides equality. The reducer and kind passed to the constructor are never
        // compared.
        if (!(obj instanceof ShowLogoutDialogEvent))
            return false;
        else
            return true;
    }

    @Override
    public final int hashCode()
    {
        // The hash is constant, matching the type-only equals.
        return -63965074;
    }

    @Override
    public final String toString()
    {
        // The text is a fixed name and shows nothing of the dialog it sets.
        return "ShowLogoutDialog";
    }

}
