/*
 * Broadcast transform using AccessStateReducer with argument 13 and type 10. Equality depends only
 * on the class.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowBuffering extends StateTransform {

    /**
     * HideBuffering passes 9 instead, so showing and hiding buffering run through two separate
     * reducer instances.
     */
    public static final ShowBuffering INSTANCE = new ShowBuffering(new AccessStateReducer(13), 10);

    public ShowBuffering(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowBuffering;
    }

    @Override
    public int hashCode() {
        return 8561564;
    }

    @Override
    public String toString() {
        return "ShowBuffering";
    }
}
