package com.mimeza.fromm.feature.arti.settings.viewmodel;

public final class GoToServiceTerms
        implements SettingsEffect
{

    /**
     * Holds no fields, so one shared instance suffices. Equals accepts any GoToServiceTerms, which
     * matches the constant hash.
     */
    public static final GoToServiceTerms INSTANCE = new GoToServiceTerms();

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof GoToServiceTerms))
            return false;
        else
            return true;
    }

    @Override
    public final int hashCode()
    {
        return 2115626447;
    }

    @Override
    public final String toString()
    {
        return "GoToServiceTerms";
    }
}
