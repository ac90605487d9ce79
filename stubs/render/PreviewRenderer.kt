// Stand-in for RootEncoder's camera preview renderer (not served): the texture the camera draws to and the matrices the stream code sets.
package render

import android.graphics.SurfaceTexture

class PreviewRenderer {
    val surfaceTexture: SurfaceTexture by lazy { SurfaceTexture(0) }
    val rotationMatrix = FloatArray(16)
    val mvpMatrix = FloatArray(16)
    val scaleMatrix = FloatArray(16).also { android.opengl.Matrix.setIdentityM(it, 0) }
}
