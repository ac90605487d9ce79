/*
 * MediaItem that overrides url and downloadable and adds an isBackground flag.
 */
package app.live.room

data class Image(override val url:String, override val downloadable:Boolean, val isBackground:Boolean):MediaItem()
