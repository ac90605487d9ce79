/*
 * Packs a target, an argument and a flag into one object that serves several unrelated callback
 * interfaces. The interface method that is called decides how target and argument are cast, so
 * each creator must pass the matching types or a ClassCastException follows. Both then methods
 * forward the three values with the incoming result to a static helper. buildBatch expands a
 * source into one item per index. b builds a file request from the first file info of a command,
 * sends it and turns its outcome into a return value or an exception.
 */
package app.commands

import android.content.Context
import android.content.Intent
import app.source.IndexedSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.internal.network.commands.CommandType
import com.sendbird.android.internal.network.commands.ws.D_2
import kotlin.NoWhenBranchMatchedException

/**
 * Holds two values and a flag; depending on the interface it is used through it
 * writes to the remote-config cache, starts the messaging service, builds a batch
 * of items or sends a file message.
 */
class CombinedContinuation(
    val target: Any?, val argument: Any?, val flag: Boolean
) : BatchBuilder, Continuation<Any?, Any?>, SuccessContinuation<Void, ConfigContainer>,
    com.sendbird.android.internal.network.commands.ws.b_2 {

    /**
     * Reorders its arguments so the client lands in target, the container in argument and the flag
     * in flag.
     */
    constructor(client: ConfigCacheClient, flag: Boolean, container: ConfigContainer) :
            this(client, container, flag)

    /**
     * Play services runs a SuccessContinuation only after the previous task succeeded, so result
     * is that task's Void value.
     */
    override fun then(result: Void?): Task<ConfigContainer> {
        return ConfigCacheClient.a(
            target as ConfigCacheClient, flag, argument as ConfigContainer, result
        )
    }

    /**
     * This Continuation receives the finished task whether it succeeded, failed or was cancelled.
     */
    override fun then(task: Task<Any?>): Any? {
        return FcmBroadcastProcessor.a(target as Context, argument as Intent, flag, task)
    }

    /**
     * All items share groupIndex, the settings in argument, flag and one callback. itemValues
     * needs at least source.length entries, so a length of 3 reads itemValues[0] to itemValues[2],
     * and a length of 0 gives an empty list.
     */
    override fun buildBatch(groupIndex: Int, source: IndexedSource, itemValues: IntArray): List<BatchItem> {
        val owner = target as BatchOwner
        val callback = OwnerCallback(owner, 0)
        val builder = ImmutableList.builder<BatchItem>()
        var index = 0
        while (index < source.length) {
            builder.add(
                BatchItem(groupIndex, source, index, argument as BatchSettings, itemValues[index], flag, callback)
            )
            index++
        }
        return builder.build()
    }

    @Throws(SendbirdException::class)
    override fun b(): com.sendbird.android.internal.network.commands.ws.u_2 {

        val messageSender = target as com.sendbird.android.internal.message.b_2
        val fileSendCommand = argument as D_2

        val context = messageSender.a

        val factory = context.j

        // first() throws when p is empty, and only its first entry supplies the URL, name, type
        // and thumbnails.
        val info: UploadableFileUrlInfo =
            fileSendCommand.p.first() as UploadableFileUrlInfo

        // A fileSize of -1 is replaced by fileSendCommand.o, and any other value, 0 included, is
        // kept.
        val fileSize =
            if (info.fileSize == -1) fileSendCommand.o else info.fileSize

        val sendFileRequest = com.sendbird.android.internal.network.commands.api.message.f_2(
            flag,
            fileSendCommand.c,
            fileSendCommand.d,
            fileSendCommand.e,
            info.fileUrl,

            info.fileName,

            fileSize,
            info.fileType,

            fileSendCommand.g,
            fileSendCommand.f,

            info.thumbnails,

            info.requireAuth,
            fileSendCommand.h,
            fileSendCommand.i,
            fileSendCommand.j,
            fileSendCommand.k,
            fileSendCommand.l,

            fileSendCommand.m,
            fileSendCommand.n,
            fileSendCommand.p,
            factory
        )

        // Any exception raised while sending the request or reading its outcome is wrapped in a
        // SendbirdException with code 0.
        val outcome = try {
            context.e().b(sendFileRequest, fileSendCommand.c).get()
        } catch (e: Exception) {
            throw SendbirdException(0, e)
        }

        // For an l_2 outcome, its a field is cast to the Gson l_2 type, and its string form
        // becomes the data of the returned FILE command.
        if (outcome is com.sendbird.android.internal.utils.l_2<*>) {
            val data =
                (outcome.a as com.sendbird.android.shadow.com.google.gson.l_2).toString()
            return com.sendbird.android.internal.network.commands.ws.x_2(CommandType.FILE, data, true)
        }
        if (outcome is com.sendbird.android.internal.utils.k_2<*>) {
            // This exception is rethrown as is, so unlike the send failures above it is not
            // wrapped.
            throw outcome.a
        }

        // Any outcome that is neither l_2 nor k_2 ends here.
        throw NoWhenBranchMatchedException()
    }
}
