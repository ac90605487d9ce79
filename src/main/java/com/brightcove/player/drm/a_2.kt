/*
 * Single callback object implementing many listener interfaces. Each interface method forwards to
 * a helper or method on the captured object b, casting b to the type that call expects. Where one
 * interface method serves several destinations, the integer a picks the branch; single-destination
 * methods ignore a. An instance is usable only through the methods that match the runtime type of
 * b, because the casts in the other methods would fail. The Task continuation's fallback branch
 * parses a Firebase Messaging registration response bundle.
 */
package com.brightcove.player.drm

import binding.ChatDeletedFanMessageBinding

import trackselection.TrackSelectionParameters

import listener.ListenerEvent

import video.VideoSize

import drm.MediaDrm
import drm.MediaDrmProvider

import campaign.CampaignFetchResponse

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.RegisteringEventEmitter
import com.brightcove.player.store.BaseStore
import com.canhub.cropper.CropImageActivity
import com.google.android.exoplayer2.Q_2
import com.google.android.exoplayer2.g0_2
import com.google.android.exoplayer2.o_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.remote.Datastore
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import result.ActivityResult
import result.ActivityResultCallback

import lifecycle.Lifecycle

import callback.Callback

import entity.EntityStore

import metadata.Metadata

import text.Cues

import java.io.IOException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

class a_2(
  val b: Any?,
  val a: Int
) : MediaDrmProvider, EventListener, Lifecycle, ActivityResultCallback,
  ListenerEvent, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Supplier<Any?>,
  Callback, OnCompleteListener<Any?> {
  override fun accept(p1: Any?) {
    // Only 23 reaches AnalyticsEventsManager; every other value goes to TestDeviceHelper.
    when (a) {
      23 -> (b as AnalyticsEventsManager).updateContextualTriggers(p1 as CampaignFetchResponse)
      else -> (b as TestDeviceHelper).processCampaignFetch(p1 as CampaignFetchResponse)
    }
  }

  override fun processEvent(p0: Event?) {
    RegisteringEventEmitter.a(b as RegisteringEventEmitter, p0)
  }

  override fun apply(p1: Any?): Any? {
    return BaseStore.a(b as BaseStore, p1 as EntityStore)
  }

override fun onActivityResult(p1: Any?) {
  val result = p1 as ActivityResult
  val binding = b as ChatDeletedFanMessageBinding
  val resultCode = result.resultCode
  val adapter = binding.adapter
  // -1 is Activity.RESULT_OK. Any other code, such as a cancel, calls l() on the CropImageActivity
  // and loads no image.
  if (resultCode == -1) {
    // The URI comes from the result Intent, or from binding.fallbackUri when the Intent or its
    // data is null; with neither, l() is called instead.
    var uri = result.intent?.data
    if (uri == null) {
      uri = binding.fallbackUri
    }
    val activity = adapter.delegate as CropImageActivity
    if (uri == null) {
      activity.l()
    } else {
      // The uri is stored even when activity.d is null, but in that case no image load is started.
      activity.b = uri
      val cropImageView = activity.d
      if (cropImageView != null) {
        cropImageView.setImageUriAsync(uri)
      }
    }
  } else {
    (adapter.delegate as CropImageActivity).l()
  }
}

override fun acquire(p1: UUID): MediaDrm {
  return ExoPlayerDrmSessionManager.a(b as ExoPlayerDrmSessionManager, p1)
}

override fun get(): Any? {
  // 19 selects IndexBackfiller; any other value selects LocalStore.k.
  return when (a) {
    19 -> IndexBackfiller.a(b as IndexBackfiller)
    else -> LocalStore.k(b as LocalStore)
  }
}

override fun handle(p1: Provider<Any?>) {
  // 11 and 12 route to the Crashlytics proxies; every other value goes to ProxyAnalyticsConnector.
  when (a) {
    11 -> CrashlyticsNativeComponentDeferredProxy.b(b as CrashlyticsNativeComponentDeferredProxy, p1)
    12 -> RemoteConfigDeferredProxy.a(b as CrashlyticsRemoteConfigListener, p1)
    else -> ProxyAnalyticsConnector.a(b as ProxyAnalyticsConnector, p1)
  }
}

override fun invoke(p1: Any?) {
  val listener = p1 as g0_2
  // Values 5 to 9 choose both the listener callback and the type b is cast to. Value 8 passes the
  // N field reached through b.a, not b itself. All other values report b as a VideoSize.
  when (a) {
    5 -> listener.onMediaMetadataChanged(b as Q_2)
    6 -> listener.onTrackSelectionParametersChanged(b as TrackSelectionParameters)
    7 -> listener.onCues(b as Cues)
    8 -> listener.onMediaMetadataChanged((b as o_2).a.N)
    9 -> listener.onMetadata(b as Metadata)
    else -> listener.onVideoSizeChanged(b as VideoSize)
  }
}

override fun onComplete(task: Task<Any?>) {
  // The task's outcome is ignored. cancel(false) lets an already running future finish rather than
  // interrupting it.
  when (a) {
    27 -> com.google.firebase.messaging.y_2.b(b as Intent)
    28 -> (b as com.google.firebase.messaging.A_2).b.trySetResult(null)
    else -> (b as ScheduledFuture<*>).cancel(false)
  }
}

  @Throws(Exception::class)
  override fun then(task: Task<Any?>): Any? {
    // 13 to 18 and 21 hand the task to a static helper on b's type; every other value runs the
    // response parsing below.
    return when (a) {
      13 -> SessionReportingCoordinator.b(b as SessionReportingCoordinator, task)
      14 -> Utils.b(b as CountDownLatch, task)
      15 -> FirebaseFirestore.b(b as FirebaseFirestore, task)
      16 -> Query.a(b as Query, task)
      17 -> Transaction.a(b as Transaction, task)
      18 -> com.google.firebase.firestore.core.Transaction.a(b as com.google.firebase.firestore.core.Transaction, task)
      21 -> Datastore.a(b as Datastore, task)
      // Reads the registration id from the messaging response bundle.
      else -> {
        // getResult(IOException::class.java) rethrows an IOException task failure directly. A null
        // bundle becomes SERVICE_NOT_AVAILABLE.
        val data = task.getResult(IOException::class.java) as Bundle?
        if (data == null) {
          throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = data.getString("registration_id")
        // Keys are checked in order: registration_id, then unregistered, then error. For example,
        // error="RST" throws INSTANCE_ID_RESET and error="X" throws IOException("X"). A bundle
        // with none of the three keys is logged with a stack trace and throws
        // SERVICE_NOT_AVAILABLE.
        if (registrationId == null) {
          val unregistered = data.getString("unregistered")
          if (unregistered == null) {
            val error = data.getString("error")
            if ("RST" == error) {
              throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
              throw IOException(error)
            }
            Log.w("FirebaseMessaging", "Unexpected response: $data", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
          } else {
            return unregistered
          }
        } else {
          return registrationId
        }
      }
    }
  }
}
