package player

/** An event of the live player, as BrightcovePlayerViewController hands it to the playback screen. */
sealed interface PlayerEvent

/** The player is ready to play its video. */
data object PlayerReady : PlayerEvent

/** The player reached the end of its video. */
data object PlayerCompleted : PlayerEvent

/** The player's position moved on while playing, in milliseconds. */
data class PlayerProgress(val position: Long) : PlayerEvent

/** The player started playing. */
data object PlayerPlayed : PlayerEvent

/** The player paused. */
data object PlayerPaused : PlayerEvent

/** The player seeked to a position, in milliseconds. */
data class PlayerSeeked(val position: Long) : PlayerEvent

/** The player stopped. */
data object PlayerEnded : PlayerEvent
