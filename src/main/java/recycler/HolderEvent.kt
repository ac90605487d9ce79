package recycler

/** What a list's holders report their taps to (a presenter of the screen that owns the list). */
interface HolderEvent
