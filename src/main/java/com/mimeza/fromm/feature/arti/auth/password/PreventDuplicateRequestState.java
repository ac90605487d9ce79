/*
 * StateTransform singleton that is equal to any instance of its class and has a fixed hash and
 * name. The reducer and int handed to the superclass are not part of equality, so a second
 * instance built with different arguments would still compare equal.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class PreventDuplicateRequestState extends StateTransform {
    public static final PreventDuplicateRequestState INSTANCE = new PreventDuplicateRequestState(new com.google.firebase.inappmessaging.internal.n_2(26), 1);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreventDuplicateRequestState)) {
            return false;
        }
        // There are no fields to compare, so type alone decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return 2015121591;
    }

    @Override
    public final String toString() {
        return "PreventDuplicateRequest";
    }

    public PreventDuplicateRequestState(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
