/*
 * Wraps one ScreenMode in a StateTransform, passing kind 7 as the other settings events do. Its
 * reducer is a ScreenModeReducer made for that mode. The mode is also stored here, and equality,
 * hash and text use only that stored mode.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.domain.arti.models.common.ScreenMode;

public final class SelectScreenMode
        extends StateTransform
{

    public final ScreenMode screenMode;

    public SelectScreenMode(ScreenMode screenmode)
    {
        // The super call must come first, so the reducer is built from the parameter before the
        // field is set.
        super(new ScreenModeReducer(screenmode, 0), 7);
        screenMode = screenmode;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof SelectScreenMode))
            return false;
        obj = (SelectScreenMode)obj;
        // Two instances with the same mode are equal even though each holds its own
        // ScreenModeReducer.
        return screenMode == ((SelectScreenMode) (obj)).screenMode;
    }

    @Override
    public final int hashCode()
    {
        // A null mode makes this throw NullPointerException.
        return screenMode.hashCode();
    }

    @Override
    public final String toString()
    {
        // For a mode whose toString is X, the result is SelectScreenMode(screenMode=X).
        return (new StringBuilder("SelectScreenMode(screenMode=")).append(screenMode).append(")").toString();
    }

}
