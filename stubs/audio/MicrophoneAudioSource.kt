// Stand-in for RootEncoder's microphone source (not served; a microphone is a device): records its settings and running/muted state, captures nothing.
package audio

class MicrophoneAudioSource {
    var sampleRate = 32_000
    var isStereo = true
    var echoCanceler = false
    var noiseSuppressor = false
    var created = false
    val microphoneManager = MicrophoneManager()

    fun start(callback: Any) {
        microphoneManager.running = true
    }

    fun stop() {
        microphoneManager.running = false
    }

    class MicrophoneManager {
        var muted = false
        var running = false
        var maxInputSize = 4096

        fun createMicrophone(sampleRate: Int, isStereo: Boolean, echoCanceler: Boolean, noiseSuppressor: Boolean): Boolean =
            sampleRate > 0
    }
}
