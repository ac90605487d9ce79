package player

/**
 * The player the live graph hands to the playback screen; the screen works on its Brightcove
 * implementation, BrightcovePlayerViewController.
 */
interface PlayerViewController
