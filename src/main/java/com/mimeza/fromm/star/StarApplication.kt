/*
 * Starts the app process. On create it starts Firebase, fills its fields from the generated
 * component, registers a chat converter and two activity lifecycle callbacks, sends one analytics
 * event, starts Sendbird and sets a foreground hook. The hook refreshes the session after a long
 * absence or once the stored token has expired. registerTokenIfChanged writes an FCM token to the
 * DataStore and then registers it through the use case, sending any error to Crashlytics. The
 * coroutine scope is a public var so that navigation code can cancel it and put in a new one.
 */
package com.mimeza.fromm.star

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleObserver
import converter.ChatConverter
import app.component.ComponentHolderWrapper
import app.component.ComponentManager
import app.converter.ConverterRegistry
import app.lifecycle.AnalyticsClient
import app.session.SessionTracker
import tracker.ActivityTracker
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.platform.lifecycle.ForegroundEventManager
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.star.repositories.DataStoreRepositoryImpl
import com.mimeza.fromm.data.star.repositories.StarDataMarker
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenParam
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenUseCase
import com.sendbird.android.LogLevel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.params.InitParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

class StarApplication :
    Application(),
    LifecycleObserver,
    ComponentHolderWrapper {
    /**
     * This field and the other lateinit fields are set only by injectDependencies, so reading any
     * of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var tokenStorage: TokenStorage

    lateinit var registerPushTokenUseCase: RegisterPushTokenUseCase

    lateinit var dataStoreRepository: StarDataMarker

    lateinit var mixpanelAPI: AnalyticsClient

    private val componentManager = ComponentManager(ApplicationModule(this))
    /**
     * Stops the providers from being resolved a second time, but a later call still reaches
     * super.onCreate.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    private fun injectDependencies() {
        if (!injected) {
            injected = true
            // The component must be a SingletonComponentImpl, or the cast throws before any field
            // is set.
            val component = (componentManager.generatedComponent() as StarManager) as SingletonComponentImpl
            tokenStorage = component.tokenStorageProvider.get()
            registerPushTokenUseCase = RegisterPushTokenUseCase(
                component.dataStoreRepositoryProvider.get(),
                component.pushTokenRepositoryProvider.get(),
            )
            dataStoreRepository = component.dataStoreRepositoryProvider.get()
            mixpanelAPI = component.mixpanelProvider.get()
        }

        // Application.onCreate runs here, after the fields are filled, rather than in the
        // overriding onCreate.
        super.onCreate()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others. StarNavigator.startSplash
     * cancels this scope and assigns a new one.
     */
    var applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        // Sendbird and Crashlytics need the default FirebaseApp; without FirebaseInitProvider
        // (as under Robolectric) nothing else starts it.
        FirebaseApp.initializeApp(this)
        // Must come before the steps below, which read mixpanelAPI and tokenStorage.
        injectDependencies()

        /* 채팅 */
        ConverterRegistry.converters.add(ChatConverter(14))
        // Session
        registerActivityLifecycleCallbacks(SessionTracker.callbacks)
        // The open screens that a tapped notification asks about
        registerActivityLifecycleCallbacks(ActivityTracker)

        // Mixpanel
        JSONObject().apply {
            put(
                "service_name",
                "message_arti",
            )
        }.also {
            mixpanelAPI.track(it)
        }

        SendbirdChat.init(
            InitParams("YOUR_SENDBIRD_APP_ID", applicationContext, false, LogLevel.WARN),
            ChatInitResultHandler(),
        )

        // lifecycleObserver is built when the object is constructed, so it exists here. Example:
        // coming back after 4,000,000 ms refreshes at once, while after 600,000 ms it refreshes
        // only if the token has expired.
        lifecycleObserver.onForeground =
            { elapsedMs ->
                when {
                    // 1 hour in milliseconds
                    elapsedMs > 3_600_000L -> SessionTracker.refresh()
                    else ->
                        if (tokenStorage.isTokenExpired) {
                            SessionTracker.refresh()
                        }
                }
            }
    }

    val lifecycleObserver = ForegroundEventManager()

    /**
     * FCM 토큰을 DataStore에 저장한 뒤 서버에 등록
     */
    suspend fun registerTokenIfChanged(fcmTokenTask: Task<String>) {
        // Writes and registers on every call, with no comparison to an earlier token.
        // Task.getResult throws if the task is unfinished or failed. That error, like a repository
        // of another type failing the cast, ends in the outer catch.
        try {
            (dataStoreRepository as DataStoreRepositoryImpl).dataStore.edit { preferences ->
                preferences[DataStoreRepositoryImpl.pushTokenKey] = fcmTokenTask.result
            }

            val currentToken = fcmTokenTask.result
            // Errors from the flow are recorded to Crashlytics here.
            registerPushTokenUseCase.invoke(RegisterPushTokenParam(currentToken))
                .catch { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                }.collect()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
