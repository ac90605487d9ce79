/*
 * Receives Firebase Cloud Messaging traffic, drops recently repeated message ids, and turns each
 * payload into a notification or an in-app popup. onCreate assigns every dependency by hand from
 * the application's singleton graph before the base service starts. handleIntent filters incoming
 * intents through a ten-id cache, hands notification messages straight to onMessageReceived, and
 * routes token refreshes to onNewToken. onMessageReceived runs on the application scope, requires
 * a logged-in user, and dispatches on the "action" data key; chat and channel messages load an
 * icon with Coil, and the request's target builds the final notification.
 */
package com.mimeza.fromm.star.fcm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.MessagingAnalytics
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.mimeza.fromm.domain.arti.usecases.auth.CheckLoginUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.GetSavedPushTokenUseCase
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenParam
import com.mimeza.fromm.domain.star.usecase.usecase.RegisterPushTokenUseCase
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ServiceComponentImpl
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarApplication
import app.prefs.PreferencesHolder
import com.mimeza.fromm.star.manager.ChatImageTarget
import com.mimeza.fromm.star.manager.ChatMediaTarget
import com.mimeza.fromm.star.manager.GlobalPopupManager
import com.mimeza.fromm.star.manager.NotificationHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import transformation.NotificationIconTransformation
import java.util.ArrayDeque
import java.util.Locale
import java.util.TimeZone

@AndroidEntryPoint
class FrommFirebaseMessagingService : FirebaseMessagingService() {


    @Inject
    lateinit var getSavedPushTokenUseCase: GetSavedPushTokenUseCase

    @Inject
    lateinit var registerPushTokenUseCase: RegisterPushTokenUseCase

    @Inject
    lateinit var checkLoginUseCase: CheckLoginUseCase

    @Inject
    lateinit var frommNotificationManager: NotificationHelper

    @Inject
    lateinit var globalPopupManager: GlobalPopupManager

    /** No Hilt code is generated here: the fields come from the graph's service component. */
    override fun onCreate() {
        // The casts assume the application and its generated component are these concrete types,
        // so any other type fails here with a ClassCastException when the service is created.
        val component = ((application as StarApplication).generatedComponent() as SingletonComponentImpl)
            .serviceComponentBuilder().service(this).build() as ServiceComponentImpl
        val graph = component.singletonComponent
        getSavedPushTokenUseCase = GetSavedPushTokenUseCase(graph.dataStoreRepositoryProvider.get())
        registerPushTokenUseCase = RegisterPushTokenUseCase(graph.dataStoreRepositoryProvider.get(), graph.pushTokenRepositoryProvider.get())
        checkLoginUseCase = CheckLoginUseCase(graph.authRepositoryProvider.get())
        // The "star" preferences file opened here is the one onMessageReceived later reads for
        // each chat room's last-read time.
        frommNotificationManager = NotificationHelper(applicationContext, PreferencesHolder(getSharedPreferences("star", MODE_PRIVATE)))
        globalPopupManager = GlobalPopupManager()
        // All lateinit fields are assigned before the base onCreate runs, so no later callback can
        // read an uninitialized one.
        super.onCreate()
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // A fresh IO scope is created for each token, so registration runs on its own and
        // onNewToken returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            // With no saved token this yields "", so any real token differs and gets registered;
            // an unchanged token makes no network call.
            val savedToken = getSavedPushTokenUseCase().firstOrNull()?.token.orEmpty()
            if (token != savedToken) {
                val registerPushTokenParam = RegisterPushTokenParam(token)
                // Registration errors are recorded to Crashlytics. collect() is what actually runs
                // the flow.
                registerPushTokenUseCase(registerPushTokenParam).catch { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                }.collect()
            }
        }
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
    }

    /**
     * Holds up to the last ten message ids in arrival order, oldest at the head, for duplicate
     * detection; the cap is enforced by alreadyReceivedMessage, not by the constructor argument.
     */
    private val receivedMessageIds = ArrayDeque<String?>(10)

    /**
     * Returns true only for an id already in the cache; otherwise it records the id. With ten ids
     * stored, an eleventh removes the oldest from the head and is appended at the tail, so an id
     * is forgotten after ten newer distinct ids.
     */
    fun alreadyReceivedMessage(messageId: String?): Boolean {
        // Null or empty ids are never cached and always count as new.
        if (TextUtils.isEmpty(messageId)) return false
        if (receivedMessageIds.contains(messageId)) {
            return true
        }
        if (receivedMessageIds.size >= 10) {
            receivedMessageIds.remove()
        }
        receivedMessageIds.add(messageId)
        return false
    }

    // Routes notification messages to onMessageReceived instead of the SDK's default handling,
    // ignoring message ids that were already received.
    override fun handleIntent(intent: Intent?) {
        // A null intent throws a NullPointerException here.
        val action = intent!!.action
        when (action) {
            "com.google.android.c2dm.intent.RECEIVE", "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" -> {
                val messageId = intent.getStringExtra("google.message_id")
                // A repeated id is dropped completely: it reaches neither onMessageReceived nor
                // the base handler.
                if (!alreadyReceivedMessage(messageId)) {
                    // A missing message_type is treated as an ordinary "gcm" message.
                    val messageType = intent.getStringExtra("message_type") ?: "gcm"
                    val extras = intent.extras ?: Bundle()
                    // Only ordinary messages that carry notification parameters skip the SDK here;
                    // data-only messages and other message types go to the base handler.
                    if (messageType == "gcm" && NotificationParams.isNotification(extras)) {
                        // Logs the receipt through the SDK's analytics helper before the message
                        // is delivered directly.
                        MessagingAnalytics.logNotificationReceived(intent)
                        onMessageReceived(RemoteMessage(extras))
                    } else {
                        super.handleIntent(intent)
                    }
                }
            }
            "com.google.firebase.messaging.NEW_TOKEN" -> onNewToken(intent.getStringExtra("token")!!)
            else -> Log.d("FirebaseMessaging", "Unknown intent action: " + intent.action)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val application = (application as StarApplication)
        // The work runs on the application's scope, so this method returns right away and the
        // handling continues after it.
        application.applicationScope.launch {
            // If the user is not logged in, the message is ignored, including the fallback at the
            // end.
            if (checkLoginUseCase()) {
                when (message.data["action"]) {
                    "promotion" -> {
                        // A promotion with no notification block is dropped; the return statements
                        // in every branch also keep the fallback below from showing a second
                        // notification.
                        val notification = message.notification ?: return@launch
                        val title = notification.title.orEmpty()
                        val body = notification.body.orEmpty()
                        val url = message.data["url"].orEmpty()
                        val imageUrl = notification.imageUrl
                        frommNotificationManager.showPromotion(
                            imageUri = imageUrl,
                            title = title,
                            message = body,
                            url = url
                        )
                        return@launch
                    }
                    "chat" -> {
                        val starProfileUrlThumbnail = message.data["starProfileUrlThumbnail"].orEmpty()
                        val starName = message.data["starName"].orEmpty()
                        val starId = message.data["starId"].orEmpty()
                        val messageAt = message.data["messageAt"]
                        // A missing messageAt makes the !! throw and an unparsable one also
                        // throws, so both yield 0. A room never read has last-read time 0, so such
                        // a message still shows (0 >= 0). A room read at 5000 ms hides a message
                        // stamped 4000 ms.
                        val messageAtMillis = try {
                            // A new formatter is built per message because SimpleDateFormat keeps
                            // mutable state; the trailing Z is a literal, so UTC is set
                            // explicitly.
                            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            sdf.parse(messageAt!!)?.time ?: 0L
                        } catch (_: Throwable) {
                            0L
                        }
                        // isBot is passed on as a string and defaults to "false" when absent.
                        val isBot = message.data["isBot"] ?: "false"
                        val lastReadTimeForRoom = frommNotificationManager.preferencesStorage.preferences
                            .getLong("ChatRoom_lastReadTime:$starId", 0L)
                        // Nothing is posted when notification permission is still needed, or when
                        // the message is older than the room's last read time.
                        if (messageAtMillis >= lastReadTimeForRoom && !frommNotificationManager.needsNotificationPermission()) {
                            // The chat channel is created before the image request, so it exists
                            // when the target posts the notification.
                            frommNotificationManager.createChatChannel()
                            val context = frommNotificationManager.context
                            // The star's thumbnail is loaded at size 256 with the icon
                            // transformation; posting the notification is left to the
                            // ChatMediaTarget.
                            val request = ImageRequest.Builder(context).data(starProfileUrlThumbnail)
                                .transformations(NotificationIconTransformation())
                                .size(256)
                                .target(
                                    ChatMediaTarget(
                                        frommNotificationManager,
                                        starName,
                                        starId,
                                        messageAtMillis,
                                        isBot,
                                        starName,
                                        starId,
                                        messageAtMillis,
                                        isBot
                                    )
                                )
                                .build()
                            // enqueue is asynchronous, so the notification appears only once the
                            // load finishes and the target is called.
                            context.imageLoader.enqueue(request)
                        }
                        return@launch
                    }
                    "channel" -> {
                        val notification = message.notification ?: return@launch
                        val channelName = message.data["channelName"].orEmpty()
                        val messageText = message.data["message"].orEmpty()
                        val messageAt = notification.body.orEmpty()
                        val title = notification.title.orEmpty()
                        val channelUrl = message.data["channelUrl"].orEmpty()
                        val content = message.data["content"].orEmpty()
                        // Unlike chat, channel messages have no last-read check; only the
                        // permission check applies.
                        if (!frommNotificationManager.needsNotificationPermission()) {
                            val imageUrl = notification.imageUrl
                            frommNotificationManager.createChannelNotificationChannel()
                            val context = frommNotificationManager.context
                            // A null or failing image URL falls back to the ic_star_push drawable,
                            // so the target still receives an icon.
                            val request = ImageRequest.Builder(context).data(imageUrl)
                                .transformations(NotificationIconTransformation())
                                .size(256)
                                .error(R.drawable.ic_star_push)
                                .target(
                                    ChatImageTarget(
                                        frommNotificationManager,
                                        channelName,
                                        messageText,
                                        title,
                                        messageAt,
                                        channelUrl,
                                        content,
                                        channelName,
                                        messageText,
                                        title,
                                        messageAt,
                                        channelUrl,
                                        content
                                    )
                                )
                                .build()
                            val imageLoader = context.imageLoader
                            imageLoader.enqueue(request)
                        }
                        return@launch
                    }
                    "logout" -> {
                        // A logout action shows the duplicate-login popup and posts no
                        // notification.
                        globalPopupManager.showDuplicateLogInPopup()
                        return@launch
                    }
                    else -> {}
                }
                // Unknown or missing actions are shown as a promotion with an empty url only when
                // a notification block exists; data-only messages of that kind do nothing.
                message.notification?.let {
                    val title = it.title.orEmpty()
                    val body = it.body.orEmpty()
                    val imageUrl = it.imageUrl
                    frommNotificationManager.showPromotion(
                        imageUri = imageUrl,
                        title = title,
                        message = body,
                        url = ""
                    )
                }
            }
        }
    }
}
