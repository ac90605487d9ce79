package inset

/** Told the top system-bar inset of a window whenever it changes. */
interface InsetListener {
    fun onTopInsetChanged(top: Int)
}
