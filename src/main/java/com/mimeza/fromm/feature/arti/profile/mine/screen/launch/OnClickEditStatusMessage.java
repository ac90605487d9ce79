/*
 * Launch-screen event with no data, used through INSTANCE; it compares equal by class and hashes
 * to a fixed constant.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public final class OnClickEditStatusMessage implements LaunchEvent {
    public static final OnClickEditStatusMessage INSTANCE = new OnClickEditStatusMessage();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickEditStatusMessage)) {
            return false;
        }
        // There are no fields, so any two instances are interchangeable.
        return true;
    }

    @Override
    public final int hashCode() {
        return 770882071;
    }

    @Override
    public final String toString() {
        return "OnClickEditStatusMessage";
    }
}
