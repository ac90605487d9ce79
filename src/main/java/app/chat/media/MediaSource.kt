package app.chat.media

/** A picture, video or sound to send or show: a local file or a remote URL. */
sealed class MediaSource
