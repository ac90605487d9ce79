/*
 * Finish is a state value with one shared instance; equality checks only the type, so any Finish
 * equals any other, and all of them hash to one constant.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class Finish implements MviState {
    public static final Finish instance = new Finish();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails this instanceof test, so equals(null) is false.
        if (!(other instanceof Finish)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 490296945;
    }

    @Override
    public String toString() {
        return "Finish";
    }
}
