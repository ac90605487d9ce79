package app.live.room

/**
 * Data class equality compares url and both flags together.
 */
data class Image(val url:String, val downloadable:Boolean, val isBackground:Boolean):MediaItem()
