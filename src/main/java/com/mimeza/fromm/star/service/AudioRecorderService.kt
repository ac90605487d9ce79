/*
 * Records microphone audio into a file whose path comes with the start command, while the service
 * runs in the foreground with a notification that opens the chat screen. onCreate first pulls the
 * notification helper from a lazily built Hilt service component, and onStartCommand uses that
 * helper's context to create the channel and notification, enter the foreground and start the
 * recorder that onDestroy later stops and releases. Any missing path or recorder failure goes
 * through broadcastRecordingError, which notifies the app and stops the service.
 */
package com.mimeza.fromm.star.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.view.A0_2
import app.component.ComponentHolderWrapper
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ServiceComponentImpl
import com.mimeza.fromm.star.manager.NotificationHelper
import com.mimeza.fromm.star.ui.chat.ChatActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import recording.RecordingErrorListener
import service.ServiceEntryPoint

/**
 * 음성 녹음 기능을 위한 서비스
 */
class AudioRecorderService : Service(), ComponentHolderWrapper {
    /**
     * Assigned only in onCreate, and onStartCommand reads its context, so onCreate must run first.
     */
    lateinit var frommNotificationManager: NotificationHelper
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager created on another
     * thread.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    /**
     * Guards creation of componentManager so that concurrent callers share a single manager.
     */
    private val lock = Any()
    /**
     * Makes the injection in onCreate happen once per service instance.
     */
    private var injected = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The recorder started by onStartCommand, kept so that onDestroy can stop and release it; it
     * is null before a start and after destroy.
     */
    var recorder: MediaRecorder? = null

    /**
     * Returning null means the service cannot be bound and only runs when started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * 녹음 오류 발생 시 브로드캐스트로 알리고 서비스를 종료한다.
     *
     * @param error 에러코드
     */
    fun broadcastRecordingError(error: String) {
        // Setting the package limits delivery to receivers inside this app.
        val intent = Intent().apply {
            action = "com.mimeza.fromm.star.ACTION_RECORDING_ERROR"
            putExtra("error", error)
            `package` = baseContext.packageName
        }
        sendBroadcast(intent)
        // The broadcast goes out first, then the foreground notification is removed, then the
        // service stops.
        stopForeground(true)
        stopSelf()
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while no manager exists yet.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        // Either the outer check or the locked check has assigned the manager by this point.
        return componentManager!!.generatedComponent()
    }

    override fun onCreate() {
        if (!injected) {
            injected = true
            frommNotificationManager = ((generatedComponent() as ServiceEntryPoint) as ServiceComponentImpl)
                .singletonComponent.notificationManagerProvider.get() as NotificationHelper
        }
        // Injection runs before super.onCreate.
        super.onCreate()
    }

    override fun onDestroy() {
        // The finally block releases the recorder even when stop throws, for example when it never
        // started.
        recorder?.apply {
            try {
                stop()
            } catch (e: Exception) {
                broadcastRecordingError("recording_error")
                e.printStackTrace()
            } finally {
                release()
            }
        }
        recorder = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val context = frommNotificationManager.context
        // The channel id is the package name plus "-recording", the same id the builder below
        // uses.
        val channel = NotificationChannel(
            context.packageName + "-recording",
            "recording",
            NotificationManager.IMPORTANCE_HIGH
        )
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        val activityIntent = Intent(context, ChatActivity::class.java)
        // With these flags, an existing ChatActivity on top of the stack is reused instead of
        // stacking a new one.
        activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, context.packageName + "-recording")
            .setSmallIcon(2131755008)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(contentIntent)
            .setPriority(-1)
            .setAutoCancel(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            A0_2.u(this, notification)
        } else {
            startForeground(3000, notification)
        }
        // The foreground starts before this check, so a missing path still ends through
        // broadcastRecordingError, which drops the foreground.
        val filePath = intent?.getStringExtra("file_path") ?: run {
            broadcastRecordingError("recording_error")
            return START_NOT_STICKY
        }

        // The setters run in the order MediaRecorder's state machine needs: source, then format,
        // then file and encoder, then prepare.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(filePath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioSamplingRate(48000)
            setAudioEncodingBitRate(192000)
            // 5 × 60 × 1000 = 300000 ms.
            setMaxDuration(5 * 60 * 1000) // 5분
            setOnInfoListener(
                RecordingErrorListener(
                    this@AudioRecorderService
                )
            )
            // On failure the recorder stays assigned, so onDestroy still releases it.
            try {
                prepare()
                start()
            } catch (e: Exception) {
                broadcastRecordingError("recording_error")
                e.printStackTrace()
            }
        }
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        return START_NOT_STICKY
    }
}
