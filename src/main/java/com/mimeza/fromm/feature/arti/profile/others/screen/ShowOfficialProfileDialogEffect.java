package com.mimeza.fromm.feature.arti.profile.others.screen;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowOfficialProfileDialogEffect
        extends StateTransform
{

    /**
     * Each profile dialog effect passes a different EditNickReducer argument: 7, 8 or 9; this one
     * uses 8.
     */
    public static final ShowOfficialProfileDialogEffect INSTANCE = new ShowOfficialProfileDialogEffect(new EditNickReducer(8), 6);

    public ShowOfficialProfileDialogEffect(MviReducer mviReducer, int i)
    {
        super(mviReducer, i);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Any instance equals any other, whatever reducer it was built with, so the fixed hash
        // below stays valid.
        if (!(obj instanceof ShowOfficialProfileDialogEffect))
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        return 1196893211;
    }

    @Override
    public final String toString()
    {
        return "ShowOfficialProfileDialog";
    }
}
