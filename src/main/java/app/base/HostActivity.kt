package app.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The AppCompat activity that every screen of the app stands on. It holds the activity's part of
 * the dependency graph: the component that ActivityMembersInjector reads (through the injection
 * Listener each screen registers with its kind) and the ViewModel factory over it.
 */
abstract class HostActivity : AppCompatActivity(), Ta.b_2 {
    @JvmField
    var injected = false

    private val activityComponentManager by lazy { ActivityComponentManager(this) }

    override fun c(): Any = activityComponentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = o5.a_2.p(this, super.defaultViewModelProviderFactory)

    fun getActivityDelegate() = ActivityDelegate(delegate)
}
