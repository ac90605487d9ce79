/*
 * Runs one of twelve jobs wherever a Callable is accepted: type picks the branch and target is
 * cast to the object that branch needs. Most branches forward to a single call on target and
 * return its result. Type 4 copies a marked map snapshot under locks and writes it outside them,
 * and the final branch sleeps before calling further members of target. Branches with nothing to
 * return give null or Unit.
 */
package task

import android.media.MediaCodec
import android.media.MediaCodecInfo
import com.brightcove.player.analytics.DefaultAnalyticsHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.metadata.d_2
import com.google.firebase.crashlytics.internal.metadata.l_2
import com.google.firebase.firestore.remote.GrpcCallProvider
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.sendbird.android.internal.network.connection.g_2
import com.sendbird.android.internal.utils.s_2
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable

// The work done by call() is picked by [type]; [target] is the object it works on.
class CallableTask : Callable<Any> {

    @JvmField
    val target: Any
    @JvmField
    val type: Int

    constructor(target: Any, type: Int) {
        this.target = target
        this.type = type
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun call(): Any? {
        // Any type other than 0 to 10 reaches the final branch, which fails with
        // ClassCastException unless target is an s_2.
        when (this.type) {
            1 -> {
                val holder = this.target as FirebaseInstallations

                return FirebaseInstallations.a(holder)
            }
            2 -> {
                val ins = this.target as DefaultAnalyticsHandler
                return DefaultAnalyticsHandler.d(ins)
            }
            3 -> {
                val ins = this.target as UserMetadata
                return UserMetadata.b(ins)
            }
            4 -> {
                val holder = this.target as l_2
                // The snapshot is taken only while holder.a is marked, and the mark is cleared
                // with the reference kept, so a second run writes nothing until it is marked
                // again.
                holder.b.set(null)
                var metaDataMap: Map<String, String>? = null
                synchronized(holder) {
                    if (holder.a.isMarked) {
                        val metaData = holder.a.reference as d_2
                        synchronized(metaData) {
                            // Copying into a new HashMap keeps later changes to metaData.a out of
                            // the map that is written.
                            metaDataMap = Collections.unmodifiableMap(HashMap<String, String>(metaData.a))
                        }

                        holder.a.set(holder.a.reference, false)
                    }
                }

                // The write happens outside both locks and only when a snapshot was taken.
                if (metaDataMap != null) {
                    holder.d.metaDataStore
                        .g(holder.d.sessionIdentifier, metaDataMap!!, holder.c)
                }
                return null
            }

            5 -> {
                val handler = this.target as GrpcCallProvider
                return GrpcCallProvider.g(handler)
            }
            0 -> {
                val info = this.target as MediaCodecInfo
                // createByCodecName can throw IOException, which call declares.
                return MediaCodec.createByCodecName(info.getName())
            }
            6 -> {
                val ins = this.target as CampaignCacheClient
                return CampaignCacheClient.a(ins)
            }

            7 -> {
                val task = this.target as TaskCompletionSource<*>
                return DisplayCallbacksImpl.e(task)
            }

            8 -> {
                val comp = this.target as RemoteConfigComponent
                return comp.getDefault()
            }

            9 -> {
                val client = this.target as ConfigStorageClient
                return client.read()
            }


            10 -> {
                val controller = this.target as g_2

                val state = controller.L.get()
                state.p(controller)
                return Unit
            }


            else -> {
                val result = this.target as s_2
                // Sleeps result.a milliseconds on the calling thread; an interrupt throws
                // InterruptedException, which call declares, and skips the steps below.
                Thread.sleep(result.a)
                result.c?.a()
                result.e.set(false)
                return Unit
            }
        }
    }
}
