package app.base

import androidx.appcompat.app.AppCompatDelegate

/** The steps that prepare an activity's AppCompat delegate: view factory first, then creation. */
class ActivityDelegate(private val delegate: AppCompatDelegate) {
    fun prepare() = delegate.installViewFactory()

    fun create() = delegate.onCreate(null)
}
