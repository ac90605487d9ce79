package com.mimeza.fromm.star;

import dagger.hilt.android.flags.FragmentGetContextFix;
import java.util.Collections;
import java.util.Set;

/**
 * The app-wide component's entry points: Hilt's fragments read the getContext fix flag through it,
 * and no module disables the fix.
 */
public interface StarManager extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    @Override
    default Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
