/*
 * StateTransform for the username screen with no data, exposed as INSTANCE, built with a fixed
 * reducer and the integer 2.
 */
package com.mimeza.fromm.feature.arti.auth.username;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class InvalidUsername extends StateTransform {
    public static final InvalidUsername INSTANCE = new InvalidUsername(new com.google.firebase.inappmessaging.internal.n_2(27), 2);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvalidUsername)) {
            return false;
        }
        // Every InvalidUsername equals every other, including instances made through the public
        // constructor with a different reducer, which is why hashCode returns one fixed value.
        return true;
    }

    @Override
    public final int hashCode() {
        return -374751160;
    }

    @Override
    public final String toString() {
        return "InvalidUsername";
    }

    public InvalidUsername(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
