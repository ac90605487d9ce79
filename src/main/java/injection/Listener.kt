package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.base.HostActivity
import app.injection.ActivityMembersInjector

/** Injects an activity of the given ActivityMembersInjector kind as soon as its context exists. */
class Listener(private val activity: HostActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        ActivityMembersInjector(activity, kind).injectMembers(context)
    }
}
