// Stand-in for RootEncoder (not served): the video encoder's input formats.
package com.pedro.encoder.video

enum class FormatVideoEncoder { YUV420PLANAR, YUV420SEMIPLANAR, YUV420FLEXIBLE, SURFACE }
