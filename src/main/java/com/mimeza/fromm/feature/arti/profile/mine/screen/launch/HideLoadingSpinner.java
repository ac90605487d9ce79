package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class HideLoadingSpinner extends StateTransform {
    /**
     * Singleton that reuses EditNickReducer with argument 4 and type 5, the type shared by the
     * launch-screen transforms here.
     */
    public static final HideLoadingSpinner INSTANCE = new HideLoadingSpinner(new EditNickReducer(4), 5);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoadingSpinner)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Any instance equals any other, so a single constant hash keeps equals and hashCode
        // consistent.
        return 117788266;
    }

    @Override
    public final String toString() {
        return "HideLoadingSpinner";
    }

    public HideLoadingSpinner(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
