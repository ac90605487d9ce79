/*
 * StateTransform singleton that is equal to any instance of its own class and has a fixed hash and
 * name. The reducer and int it passes to the superclass play no part in equality.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class InvalidPasswordState extends StateTransform {
    /**
     * The reducer and the value 1 go only to the superclass; equals and hashCode ignore them.
     */
    public static final InvalidPasswordState INSTANCE = new InvalidPasswordState(new com.google.firebase.inappmessaging.internal.n_2(25), 1);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidPasswordState)) {
            return false;
        }
        // Equality is by type only, so the constant hash stays consistent with it.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1315606419;
    }

    @Override
    public final String toString() {
        return "InvalidPassword";
    }

    public InvalidPasswordState(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
