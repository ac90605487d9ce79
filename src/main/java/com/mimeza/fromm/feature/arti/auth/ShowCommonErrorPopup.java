/*
 * Stateless MviState exposed as a shared singleton. Equality is by type alone, and the hash is a
 * fixed constant, which stays consistent with equals because all instances are equal.
 */
package com.mimeza.fromm.feature.arti.auth;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowCommonErrorPopup implements MviState {
    public static final ShowCommonErrorPopup INSTANCE = new ShowCommonErrorPopup();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowCommonErrorPopup)) {
            return false;
        }
        // No fields exist, so any instance of the class is equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return -538767242;
    }

    @Override
    public final String toString() {
        return "ShowCommonErrorPopup";
    }
}
