/*
 * Carries one ScreenMode as a SettingsAction. Equality, hash and text all come from that single
 * field, so two actions with the same mode are interchangeable.
 */
package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.domain.arti.models.common.ScreenMode;

public final class OnScreenModeSelected
        implements SettingsAction
{

    public final ScreenMode screenMode;

    public OnScreenModeSelected(ScreenMode screenmode)
    {
        screenMode = screenmode;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof OnScreenModeSelected))
            return false;
        obj = (OnScreenModeSelected)obj;
        // The == test is enough because ScreenMode is an enum: each constant has exactly one
        // instance.
        return screenMode == ((OnScreenModeSelected) (obj)).screenMode;
    }

    @Override
    public final int hashCode()
    {
        // A null screenMode reaches here and throws NullPointerException. The constructor accepts
        // null without a check.
        return screenMode.hashCode();
    }

    @Override
    public final String toString()
    {
        // For a mode whose toString is X, the result is OnScreenModeSelected(screenMode=X).
        return (new StringBuilder("OnScreenModeSelected(screenMode=")).append(screenMode).append(")").toString();
    }
}
