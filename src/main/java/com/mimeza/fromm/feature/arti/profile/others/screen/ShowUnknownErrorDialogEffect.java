/*
 * Provides one shared effect that hands StateTransform the reducer ArtiProfileReducers.dialog
 * builds for ShowUnknownErrorDialog, with kind 6. As with the other profile dialog effects, its
 * value methods depend on the type alone. Any code that stores, compares or logs it sees one fixed
 * value.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownErrorDialogEffect
        extends StateTransform
{

    /**
     * Sets the unknown-error dialog, kind 6. An instance made with other arguments still equals
     * INSTANCE, because equals checks the type only.
     */
    public static final ShowUnknownErrorDialogEffect INSTANCE = new ShowUnknownErrorDialogEffect(ArtiProfileReducers.dialog(ShowUnknownErrorDialog.INSTANCE), 6);

    /**
     * The arguments go straight to StateTransform. This class keeps no copy, so they affect none
     * of its own methods.
     */
    public ShowUnknownErrorDialogEffect(MviReducer mviReducer, int i)
    {
        super(mviReducer, i);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ShowUnknownErrorDialogEffect))
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The hash is constant for every instance, which equals requires because every instance is
        // equal.
        return -1365597711;
    }

    @Override
    public final String toString()
    {
        // Logging shows only the type name. The dialog and kind it carries never appear here.
        return "ShowUnknownErrorDialog";
    }
}
