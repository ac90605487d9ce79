/*
 * Wraps one ScreenMode value and derives equality, hash and text from it.
 */
package com.mimeza.fromm.domain.arti.usecases.common;

import com.mimeza.fromm.domain.arti.models.common.ScreenMode;

/**
 * Data Class ScreenModeParam
 */
public final class ScreenModeParam {
    /** 画面モード */
    public final ScreenMode screenMode;

    public ScreenModeParam(ScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenModeParam)) {
            return false;
        }
        ScreenModeParam other = (ScreenModeParam) o;
        // The modes are compared with ==, so two params match only when they hold the same
        // ScreenMode reference, and two null modes also match.
        return screenMode == other.screenMode;
    }

    @Override
    public final int hashCode() {
        // This throws NullPointerException when screenMode is null, unlike equals and toString.
        return screenMode.hashCode();
    }

    @Override
    public final String toString() {
        return "Param(screenMode=" + screenMode + ")";
    }
}
