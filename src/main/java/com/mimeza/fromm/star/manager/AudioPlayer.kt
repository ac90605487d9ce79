/*
 * Wraps one MediaPlayer at a time: play releases any previous player, prepares a new one
 * asynchronously, and its listeners seek, start and report duration, while stop releases it.
 */
package com.mimeza.fromm.star.manager

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class AudioPlayer(val context: Context) {
    var uri: Uri = Uri.EMPTY
    var mediaPlayer: MediaPlayer? = null

    fun isPlayingUrl(url: String): Boolean {
        // Compares only URI paths, so the same path with a different query or scheme still counts
        // as a match.
        return uri.path == Uri.parse(url).path && (mediaPlayer?.isPlaying == true)
    }

    fun play(
        audioUri: Uri,
        startPosition: Long,
        onPrepared: (Long) -> Unit,
        onCompleted: (Long) -> Unit,
        onError: (java.lang.Exception) -> Unit
    ) {
        uri = audioUri
        mediaPlayer?.release()

        val newPlayer = MediaPlayer()
        try {
            newPlayer.setDataSource(context, audioUri)
            newPlayer.prepareAsync()
            newPlayer.setOnPreparedListener(PreparedListener(onPrepared, newPlayer, startPosition))
            newPlayer.setOnCompletionListener(CompletionListener(onCompleted))
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke(e)
        }
        mediaPlayer = newPlayer
    }

    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Clearing the field makes isPlayingUrl return false afterward.
        mediaPlayer = null
    }
}
