package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowLogoutDialogEvent
        extends StateTransform
{

    /**
     * Shared instance with EditNickReducer(11); HideDialogEvent uses 10 with the same 7.
     */
    public static final ShowLogoutDialogEvent INSTANCE = new ShowLogoutDialogEvent(new EditNickReducer(11), 7);

    public ShowLogoutDialogEvent(MviReducer mviReducer, int i)
    {
        super(mviReducer, i);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ShowLogoutDialogEvent))
            return false;
        else
            return true;
    }

    @Override
    public final int hashCode()
    {
        // The fixed hash stays consistent with equals, which compares the type alone.
        return -63965074;
    }

    @Override
    public final String toString()
    {
        return "ShowLogoutDialog";
    }

}
