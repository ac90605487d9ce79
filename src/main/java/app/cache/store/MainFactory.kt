/*
 * Assembles a g_2 from newly built collaborators in dependency order: a scheduler, a network
 * monitor over the system ConnectivityManager, a connection context, an HTTP client, a
 * ContextComponent and a user manager. It passes them on together with four stores read from
 * BaseFragment. An i.a call with a marker string comes before each step. Equality depends only on
 * the four stores.
 */
package app.cache.store

import android.content.Context
import android.net.ConnectivityManager
import app.channel.params.InitParams
import app.core.ContextComponent
import coil.network.e_2
import com.sendbird.android.internal.b_2
import com.sendbird.android.internal.c_2
import com.sendbird.android.internal.h_2
import com.sendbird.android.internal.main.AppState
import com.sendbird.android.internal.main.g_2
import com.sendbird.android.internal.user.a_2
import com.sendbird.android.internal.utils.i

internal class MainFactory {
    fun create(initParams: InitParams, applicationStateHandler: b_2): g_2 {
        i.a("a")
        val connectionScheduler = c_2(true)

        i.a("b")
        val connectivityManager: ConnectivityManager =
            initParams.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        i.a("c")
        val networkMonitor = h_2(connectivityManager)

        i.a("d")
        // The last argument is true when the handler's d flag is false or its b state is
        // FOREGROUND. For example, d true with any other state gives false.
        val connectionContext = com.sendbird.android.internal.main.h_2(
            initParams,
            networkMonitor,
            connectionScheduler,
            !applicationStateHandler.d || applicationStateHandler.b.get() == AppState.FOREGROUND
        )

        i.a("e")
        val httpClient = e_2()

        i.a("f")
        val wsManager = ContextComponent(19, connectionContext, httpClient)

        i.a("g")
        val userManager = a_2(initParams.context, connectionContext, httpClient)

        i.a("h")
        i.a("scm_main_create")
        // The stores are passed in the order secondary, tertiary, primary, fallback, which is not
        // the order the fields are declared in.
        val main = g_2(
            initParams.appId,
            applicationStateHandler,
            networkMonitor,
            connectionScheduler,
            connectionContext,
            httpClient,
            userManager,
            wsManager,
            secondaryStore,
            tertiaryStore,
            primaryStore,
            fallbackStore
        )
        i.a("scm_main_create_done")
        i.a("i")
        return main
    }

    /**
     * The four stores are read from BaseFragment once, when the factory is constructed, and every
     * create call reuses them.
     */
    val primaryStore: ChannelActionListener = BaseFragment.primaryStore

    val secondaryStore: ChatActionListener = BaseFragment.secondaryStore

    val fallbackStore: AuthRepositoryImpl = BaseFragment.fallbackStore

    val tertiaryStore: AgencyStarRepositoryImpl = BaseFragment.tertiaryStore

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MainFactory) return false

        if (primaryStore != other.primaryStore) return false

        if (secondaryStore != other.secondaryStore) return false

        if (tertiaryStore != other.tertiaryStore) return false

        if (fallbackStore != other.fallbackStore) return false

        return true
    }

    /**
     * Only the primary, secondary and tertiary stores go into the hash. Factories that differ only
     * in fallbackStore share a hash, and equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = primaryStore.hashCode()

        result = 31 * result + secondaryStore.hashCode()

        result = 31 * result + tertiaryStore.hashCode()

        return result
    }
}
