// Stand-in for the Brightcove player SDK (not served): a video; here its URL is the stream's playback URL.
package com.brightcove.player.model

class Video private constructor(val url: String) {
    val properties: MutableMap<String, Any> = mutableMapOf()

    companion object {
        @JvmStatic
        fun createVideo(url: String): Video = Video(url)
    }
}
