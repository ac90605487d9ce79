package app.chat.model

/** How the live screens were opened: to create a room (FromCreate) or to join one (FromJoin). */
abstract class EntryPoint {
    abstract fun targetChannelId(): String
}
