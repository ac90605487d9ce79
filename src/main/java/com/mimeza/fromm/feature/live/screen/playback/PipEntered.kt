package com.mimeza.fromm.feature.live.screen.playback

/** The activity went into picture-in-picture (LiveActivity.onPictureInPictureModeChanged). */
object PipEntered : PlaybackAction
