// Stand-in for the Brightcove player SDK (not served): the analytics settings of a video view (no reporting is sent).
package com.brightcove.player.analytics

import com.brightcove.player.model.Video

class Analytics {
    var account: String? = null
    var playerID: String? = null
    var playerName: String? = null
    var video: Video? = null
}
