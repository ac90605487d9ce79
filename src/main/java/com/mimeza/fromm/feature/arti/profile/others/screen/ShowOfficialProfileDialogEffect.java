/*
 * Provides one shared effect that hands StateTransform the reducer ArtiProfileReducers.dialog
 * builds for ShowOfficialProfileDialog, with kind 6. The equality, hash and text methods ignore
 * the reducer and kind. So every instance acts like INSTANCE as a value, even one built with
 * another reducer.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowOfficialProfileDialogEffect
        extends StateTransform
{

    /**
     * Each profile dialog effect sets a different dialog; this one the official-profile dialog.
     */
    public static final ShowOfficialProfileDialogEffect INSTANCE = new ShowOfficialProfileDialogEffect(ArtiProfileReducers.dialog(ShowOfficialProfileDialog.INSTANCE), 6);

    /**
     * Callers outside INSTANCE may pass any reducer and kind, but equals will still match
     * INSTANCE.
     */
    public ShowOfficialProfileDialogEffect(MviReducer mviReducer, int i)
    {
        super(mviReducer, i);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Any object of this type counts as equal. No fields are compared.
        if (!(obj instanceof ShowOfficialProfileDialogEffect))
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // A fixed value keeps the hash in line with equals, which depends on the type only.
        return 1196893211;
    }

    @Override
    public final String toString()
    {
        // A plain name with no field values, since the object has no fields of its own to show.
        return "ShowOfficialProfileDialog";
    }
}
