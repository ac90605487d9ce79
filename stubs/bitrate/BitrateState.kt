// Stand-in for RootEncoder's BitrateAdapter state (not served): the readings window and bitrates the app's listener adapts with.
package bitrate

class BitrateState(val maxSamples: Int) {
    @JvmField var adjustHandler: Any? = null
    @JvmField var bitrateReadingAccum: Int = 0
    @JvmField var samplesInMeasuringWindow: Int = 0
    @JvmField var targetBitrate: Int = 0
    @JvmField var newBitrate: Int = 0
}
