/*
 * ShowReportDialog is a playback state transform built from PlaybackReducer(9) and kind 11, the
 * kind that every playback transform here passes; callers use the shared instance.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowReportDialog extends StateTransform {
    public static final ShowReportDialog instance = new ShowReportDialog(new PlaybackReducer(9), 11);
    public ShowReportDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality checks only the type, so an instance built with another reducer or kind still
        // compares equal to the shared one.
        if (!(other instanceof ShowReportDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -137499364;
    }

    @Override
    public String toString() {
        return "ShowReportDialog";
    }
}
