package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownError extends StateTransform {
    /**
     * Uses EditNickReducer with argument 0 and type 3. The status and launch transforms reuse this
     * reducer class with other arguments.
     */
    public static final ShowUnknownError INSTANCE = new ShowUnknownError(new EditNickReducer(0), 3);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowUnknownError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash fits equals, which matches any instance.
        return -35640988;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }

    public ShowUnknownError(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
