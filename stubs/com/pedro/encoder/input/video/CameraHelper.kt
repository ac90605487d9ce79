// Stand-in for RootEncoder (com.github.pedroSG94, not served): the camera facing the stream code picks.
package com.pedro.encoder.input.video

object CameraHelper {
    enum class Facing { BACK, FRONT }
}
