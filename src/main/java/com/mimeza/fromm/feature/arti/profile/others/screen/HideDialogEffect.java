/*
 * Provides one shared effect whose reducer comes from ArtiProfileReducers.dialog with NoDialog.
 * StateTransform receives that reducer and 6. The value methods treat every instance alike, so
 * callers can compare against INSTANCE.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideDialogEffect
        extends StateTransform
{

    /**
     * Shared instance that sets NoDialog; every profile dialog effect here passes kind 6.
     */
    public static final HideDialogEffect INSTANCE = new HideDialogEffect(ArtiProfileReducers.dialog(NoDialog.INSTANCE), 6);

    public HideDialogEffect(MviReducer mviReducer, int i)
    {
        super(mviReducer, i);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Only the type is checked, so any HideDialogEffect equals any other, whatever reducer or
        // kind it was built with.
        if (!(obj instanceof HideDialogEffect))
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // A constant hash matches the type-only equals: equal objects always get the same hash.
        return 1886184312;
    }

    @Override
    public final String toString()
    {
        // The text matches HideDialogEvent's text in settings, so logs show both as HideDialog.
        return "HideDialog";
    }
}
