// Stand-in for RootEncoder (not served): the FLV audio sample size.
package com.pedro.rtmp.flv.audio

enum class AudioSize(val value: Int) { SND_8_BIT(0), SND_16_BIT(1) }
