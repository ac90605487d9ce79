/*
 * Builds and posts the app's system notifications for three channels: chat, promotion and channel.
 * Each channel's id is the package name plus a dash and the channel name. Every notification opens
 * SchemeProcessActivity with a bundle under the "notification" extra, whose action names the
 * channel and adds a url or starId, wrapped in an immutable PendingIntent. Promotion and channel
 * notifications use the fixed ids 2000 and 4000, so a new one replaces the previous one of its
 * kind, while chat notifications get a per-star id. showPromotion creates its channel itself, but
 * the chat and channel methods do not, so their create methods must run before posting.
 */
package com.mimeza.fromm.star.manager

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.scheme.SchemeProcessActivity
import tracker.ActivityTracker
import org.json.JSONObject
import app.prefs.PreferencesHolder
import transformation.NotificationIconTransformation
import java.util.Locale

class NotificationHelper(
    val context: Context,
    val preferencesStorage: PreferencesHolder,
) {

    companion object {
        private const val CHANNEL_CHAT = "chat"
        private const val CHANNEL_PROMOTION = "promotion"
        private const val CHANNEL_CHANNEL = "channel"

        /**
         * This is the extra key under which the bundle is stored. The PendingIntent request code
         * is a separate value, the notification's id.
         */
        private const val REQUEST_CODE = "notification"

        @JvmStatic
        fun showChannelNotification(
            helper: NotificationHelper,
            titleJson: String,
            messageJson: String,
            title: String,
            message: String,
            url: String,
            contentTitle: String,
            imageBitmap: Bitmap?,
        ) {
            val context = helper.context
            val resultIntent = Intent(context, SchemeProcessActivity::class.java)
            val bundle = Bundle().apply {
                putString("action", CHANNEL_CHANNEL)
                putString("url", url)
            }
            resultIntent.putExtra(REQUEST_CODE, bundle)

            // The request code is the notification's id, so each kind keeps its own pending intent
            // and FLAG_UPDATE_CURRENT replaces only the extras of the one it replaces.
            val pendingIntent = PendingIntent.getActivity(
                context,
                4000,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                bundle
            )

            // The JSON variants win over the plain title and message only when the JSON parses;
            // getLocalizedText describes how a missing language key behaves.
            val parsedTitle = getLocalizedText(titleJson) ?: title
            val parsedMessage = getLocalizedText(messageJson) ?: message

            val builder = NotificationCompat.Builder(
                context,
                context.packageName + "-$CHANNEL_CHANNEL"
            ).apply {
                setSmallIcon(R.drawable.fromm_notification_icon_app)
                setColor(context.getColor(R.color.primary_300))
                setContentTitle(parsedTitle)
                setContentText(parsedMessage)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                // The system groups together notifications that share the same url.
                setGroup(url)
            }

            // With an image, the expanded view shows the picture, with the message as its title
            // and a non-empty contentTitle as its summary. Without an image, a non-empty
            // contentTitle becomes expandable big text; otherwise the notification stays plain
            // collapsed text.
            if (imageBitmap != null) {
                builder.setLargeIcon(imageBitmap)
                val style = NotificationCompat.BigPictureStyle()
                    .bigPicture(imageBitmap)
                    .setBigContentTitle(parsedMessage)
                if (contentTitle.isNotEmpty()) style.setSummaryText(contentTitle)
                builder.setStyle(style)
            } else if (contentTitle.isNotEmpty()) {
                builder.setStyle(
                    NotificationCompat.BigTextStyle().bigText(contentTitle).setBigContentTitle(parsedMessage)
                )
            }
            // Posting with id 4000 replaces any channel notification already on screen.
            NotificationManagerCompat.from(context).notify(4000, builder.build())
        }

        @JvmStatic
        fun showChatNotification(
            helper: NotificationHelper,
            imageBitmap: Bitmap?,
            contentText: String,
            starId: String,
            sendTime: Long,
            isTranslate: String?,
        ) {
            // No notification is shown when the user already has the chat screen open for this
            // same star.
            val activity = ActivityTracker.lastActivity?.get()
            if (activity is ChatActivity && activity.viewModel.starId == starId) return
            val context = helper.context
            val resultIntent = Intent(context, SchemeProcessActivity::class.java)
            val bundle = Bundle().apply {
                putString("action", CHANNEL_CHAT)
                putString("starId", starId)
            }
            resultIntent.putExtra(REQUEST_CODE, bundle)
            // 노티피케이션 ID를 starId별로 설정함.
            val defaultNotificationId = 1000
            // String.hashCode gives the same id for the same starId, so a newer message from one
            // star replaces that star's notification and pending intent while other stars keep
            // theirs; for example "ab" gives 97*31+98 = 3105.
            val requestCode = runCatching { starId.hashCode() }.getOrDefault(defaultNotificationId)

            val pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                bundle
            )

            // Picks the entry for the device language, falling back to "en" when that key is
            // missing or empty, and prefixes the translate label when isTranslate is the string
            // "true". For example, {"en":"Hi"} on a French device gives "Hi", or the label
            // followed by " [Hi]" when translated. Any JSON parse failure yields an empty title.
            val parsedContentText = runCatching {
                JSONObject(contentText).run {
                    val language = Locale.getDefault().language
                    optString(language).takeIf { it.isNotEmpty() } ?: optString("en")
                }.let {
                    if (isTranslate == "true") context.getString(R.string.chat_translate_text) + " [$it]" else it
                }
            }.getOrDefault("")

            val builder = NotificationCompat.Builder(
                context,
                helper.getChatChannelId()
            ).apply {
                setSmallIcon(R.mipmap.ic_launcher)
                imageBitmap?.let { bitmap -> setLargeIcon(bitmap) }
                // The message text goes in the title slot, and a fixed new-message string goes in
                // the body.
                setContentTitle(parsedContentText)
                setContentText(context.getString(R.string.recent_chat_new_message))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                // Shows the message's send time rather than the time the notification was posted.
                setWhen(sendTime)
                setShowWhen(true)
                setColor(context.getColor(R.color.primary_300))
            }
            NotificationManagerCompat.from(context).notify(requestCode, builder.build())
        }

        /**
         * 번역문 처리
         */
        fun getLocalizedText(json: String): String? = runCatching {
            // Korean and Japanese devices read their own key, and every other language reads "en".
            // optString returns an empty string, not null, for a missing key, so null comes only
            // from unparsable JSON and the callers' fallbacks apply only then.
            JSONObject(json).run {
                val language = Locale.getDefault().language
                when (language) {
                    "ko" -> optString(Locale.KOREAN.language)
                    "ja" -> optString(Locale.JAPANESE.language)
                    else -> optString(Locale.ENGLISH.language)
                }
            }
        }.getOrNull()
    }

    fun createChannelNotificationChannel() {
        val channelName = CHANNEL_CHANNEL
        val channelDescription = R.string.notification_channel_description_4
        val channelId = context.packageName + "-$channelName"
        // Creating a channel whose id already exists keeps the user's settings for it, so these
        // create methods can run again before a post.
        NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableVibration(true)
            description = context.getString(channelDescription)
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(this)
        }
    }

    fun createChatChannel() {
        val channelName = CHANNEL_CHAT
        val channelDescription = R.string.notification_channel_description_3
        val channelId = getChatChannelId()
        NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableVibration(true)
            description = context.getString(channelDescription)
            // Only the chat channel asks for a launcher badge.
            setShowBadge(true)
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(this)
        }
    }

    fun createPromotionChannel() {
        val channelName = CHANNEL_PROMOTION
        val channelDescription = R.string.notification_channel_description_4
        val channelId = context.packageName + "-$channelName"
        NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableVibration(true)
            description = context.getString(channelDescription)
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(this)
        }
    }

    /**
     * createChatChannel and showChatNotification both take the id from here, so the channel they
     * create and post to is the same one.
     */
    fun getChatChannelId(): String = context.packageName + "-$CHANNEL_CHAT"

    fun needsNotificationPermission(): Boolean {
        // Returns true only on Android 13 and later when POST_NOTIFICATIONS is denied; earlier
        // versions have no runtime notification permission, so they always get false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        } else false
    }

    fun showPromotionNotification(
        title: String, message: String,
        url: String, imageBitmap: Bitmap?,
    ) {
        val resultIntent = Intent(context, SchemeProcessActivity::class.java)
        val bundle = Bundle().apply {
            putString("action", CHANNEL_PROMOTION)
            putString("url", url)
        }
        resultIntent.putExtra(REQUEST_CODE, bundle)

        val pendingIntent = PendingIntent.getActivity(
            context,
            2000,
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            bundle
        )
        val builder = NotificationCompat.Builder(
            context,
            context.packageName + "-$CHANNEL_PROMOTION"
        ).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            imageBitmap?.let {
                setLargeIcon(it)
                // Passing null to bigLargeIcon hides the large icon while the big picture is
                // expanded.
                setStyle(NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null as Bitmap?))
            }
            // An empty title leaves the title unset rather than showing a blank one.
            if (title.isNotEmpty()) setContentTitle(title)
            setContentText(message)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
        }
        NotificationManagerCompat.from(context).notify(2000, builder.build())
    }

    fun showPromotion(imageUri: Uri?, title: String, message: String, url: String) {
        // While the notification permission is missing, nothing is posted and no image is loaded.
        if (needsNotificationPermission()) return
        createPromotionChannel()

        if (imageUri != null) {
            // Coil loads the image asynchronously through NotificationIconTransformation. On
            // success the notification is posted with the bitmap; on error it is still posted,
            // without an image.
            val imageRequest = ImageRequest.Builder(context).apply {
                data(imageUri)
                transformations(NotificationIconTransformation())
                target(
                    onSuccess = {
                        showPromotionNotification(title, message, url, (it as BitmapDrawable).bitmap)
                    },
                    onError = {
                        showPromotionNotification(title, message, url, null)
                    }
                )
            }.build()

            context.imageLoader.enqueue(imageRequest)
        } else {
            showPromotionNotification(title, message, url, null)
        }
    }
}
