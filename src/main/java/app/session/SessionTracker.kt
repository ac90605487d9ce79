package app.session

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.component.ComponentHolderWrapper
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenError
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.star.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.SessionManager

/**
 * Keeps the signed-in session fresh: refresh() exchanges the stored refresh token for a new access
 * token (POST /auth/refresh) through the app graph's AuthApiService and TokenStorage. A refused
 * refresh clears the session.
 */
object SessionTracker {
    private var application: Application? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Registered by the application; the first activity tells it which application holds the graph. */
    val callbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            application = activity.application
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Does nothing before an activity was created or when no refresh token is stored. */
    fun refresh(): Job? {
        val app = application ?: return null
        val graph = (app as? ComponentHolderWrapper)?.generatedComponent() as? SingletonComponentImpl ?: return null
        val preferences = ArtiPreferenceDataSource(
            app.getSharedPreferences("star", Context.MODE_PRIVATE),
            app.getSharedPreferences("star_secure", Context.MODE_PRIVATE),
            graph.preferencesDataStoreProvider.get(),
        )
        val refreshToken = preferences.getRefreshToken()
        if (refreshToken.isEmpty()) return null
        val tokens = graph.tokenStorageProvider.get()
        return scope.launch {
            val result = runCatching {
                graph.authApiServiceProvider.get().refreshToken(refreshToken).toResult(RefreshTokenError::convert)
            }.getOrNull() ?: return@launch
            when (result) {
                is ApiResult.Success -> {
                    val body = result.data!!
                    tokens.setToken(body.accessToken, body.expiresIn, preferences.getUserName())
                    preferences.saveRefreshToken(body.refreshToken)
                }
                is ApiResult.Failure -> SessionManager.clear()
            }
        }
    }
}
