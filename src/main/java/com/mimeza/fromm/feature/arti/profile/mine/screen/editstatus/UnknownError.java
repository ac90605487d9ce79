/*
 * Status-edit event with no data, used through INSTANCE and carried into state by this package's
 * ShowUnknownError reducer.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus;

public final class UnknownError implements StatusEvent {
    public static final UnknownError INSTANCE = new UnknownError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownError)) {
            return false;
        }
        // All instances compare equal, so the fixed hashCode stays consistent with equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1175773952;
    }

    @Override
    public final String toString() {
        return "UnknownError";
    }
}
