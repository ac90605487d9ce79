package androidx.sqlite.db.framework

/**
 * A helper the graph hands out by number: 22 to the media gallery, 23 and 24 to the chat screen
 * (which maps rooms to their detail with it).
 */
class h_2(@JvmField val kind: Int)
