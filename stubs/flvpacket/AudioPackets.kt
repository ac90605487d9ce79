// Stand-in for RootEncoder's FLV audio packet makers (not served): the G.711 (fixed) and AAC (sampled) packet settings.
package flvpacket

import com.pedro.rtmp.flv.audio.AudioSize

class FixedAudioPacket {
    var audioSize: AudioSize? = null
}

class SampledAudioPacket {
    var sampleRate = 44_100
    var isStereo = true
    var audioSize: AudioSize? = null
}
