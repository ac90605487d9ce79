/*
 * Holds standalone static helpers that keep no state of their own, so each call depends only on
 * its arguments and the Android API level. They cover the JVM erasure of reflected Kotlin types,
 * running a suspending block against a coroutine, a file message's send command built from a file
 * URL that already exists, typed Bundle filling, and a topological cycle check over components.
 * The erasure pair is the only place where helpers call each other, and the recursion ends once a
 * class classifier is reached.
 */
package app.util

import adapter.AdapterBuilder
import function.TwoArgFunction

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import checks.Checks
import compat.BundleSizeCompat

import com.google.common.collect.ImmutableSet
import com.google.firebase.components.Component
import com.google.firebase.components.DependencyCycleException
import com.google.firebase.components.g_2
import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.mimeza.fromm.star.SingletonComponentImpl
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.internal.network.commands.ws.D_2
import com.sendbird.android.params.FileMessageCreateParams

import edge.ChannelActionListener
import edge.EdgePullCompat
import entrypoint.ContextFixEntryPoint
import intrinsics.JsonExecutor
import logging.DownloadLog
import auth.model.Profile
import packing.IntPairPacker

import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.util.HashMap
import java.util.HashSet

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.P_2
import kotlin.reflect.jvm.internal.Q_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.resolve.scopes.f_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.k_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.o_2

import kotlinx.coroutines.C_2
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.u_2

/**
 * Members of AndroidUtils that R8 merged there from libraries' internals (Kotlin reflection,
 * coroutines, Sendbird's file messages, Firebase components, Compose modifier locals, a download
 * library's log, androidx.core's edge-effect and bundle helpers). Nothing in the app calls them;
 * they stay out of the build (build/out-of-build.txt) since those internals are not on the class path.
 */
object AndroidUtilsLibraryPieces {
    /**
     * A class is its own erasure. A type parameter is erased through its upper bounds. For
     * example, bounds [Comparable, Number] yield Number's erasure, because Comparable is an
     * interface.
     */
    @JvmStatic
    fun erasureOf(type: bc.e_2): bc.d_2 = when (type) {
      is bc.d_2 -> type
      is bc.w_2 -> {
        @Suppress("UNCHECKED_CAST")
        val upperBounds = (type as Q_2).b.invoke() as List<bc.v_2>
        // Prefer the first bound that is a class, not an interface or annotation.
        var found = upperBounds.firstOrNull { bound ->
          val classifier = (bound as P_2).a.y().a()
          // Only a class descriptor whose kind is neither interface nor annotation counts as a
          // class bound.
          classifier is kotlin.reflect.jvm.internal.impl.descriptors.f_2 &&
                classifier.k() != ClassKind.INTERFACE && classifier.k() != ClassKind.ANNOTATION_CLASS
        }
        // With interface bounds only, such as [Comparable, Runnable], the first bound (Comparable)
        // is used.
        if (found == null) found = upperBounds.firstOrNull()
        // Recurses through the bound's classifier. An empty bound list falls back to the result
        // built from Any's Java class.
        if (found != null) erasureOfKType(found)
        else kotlin.jvm.internal.i.a.b(Any::class.java)
      }
      else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    }

    @JvmStatic
    fun erasureOfKType(type: bc.v_2): bc.d_2 {
      // A type with no classifier cannot be erased, so the call throws instead of guessing.
      val classifier = (type as P_2).c()
      if (classifier != null) return erasureOf(classifier)
      throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    }

    @JvmStatic
    fun getContributedDescriptors(
      scope: o_2,
      kindFilter: f_2 = f_2.m,
    ): Collection<*> = scope.b(kindFilter, k_2.b)

    /**
     * Below API 31 the platform has no distance query, so 0 is reported.
     */
    @JvmStatic
    fun getEdgeDistance(edgeEffect: EdgeEffect): Float =
      if (Build.VERSION.SDK_INT >= 31) {
        ChannelActionListener.getDistance(edgeEffect)
      } else 0.0f

    @JvmStatic
    fun onEdgePull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
      if (Build.VERSION.SDK_INT >= 31) {
        ChannelActionListener.onPullDistance(edgeEffect, deltaDistance, displacement)
      } else {
        // The older onPull returns nothing, so the whole delta is reported as consumed.
        EdgePullCompat.onPull(edgeEffect, deltaDistance, displacement)
        deltaDistance
      }

    /**
     * Runs block with receiver as its first argument and coroutine as its continuation, then
     * settles the result through the coroutine.
     */
    @JvmStatic
    fun invokeSuspendingBlock(
      coroutine: q_2,
      receiver: q_2,
      block: TwoArgFunction,
    ): Any? {
      val result: Any? = try {
        // A block that is not a generated continuation class is started through JsonExecutor
        // instead of being invoked directly.
        if (block !is BaseContinuationImpl) {
          JsonExecutor.invokeNonGenerated(block, receiver, coroutine)
        } else {
          block.invoke(receiver, coroutine)
        }
      } catch (e: Throwable) {
        // A thrown exception is wrapped rather than propagated, so it goes through the same
        // completion step and is rethrown at the end.
        u_2(e, false)
      }
      val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
      // If the block suspended, the coroutine resumes later, and the caller only gets the marker.
      if (result === coroutineSuspended) return coroutineSuspended
      val state = coroutine.b0(result)
      // When the coroutine answers with the C_2.e marker, the caller is also told that it
      // suspended.
      if (state === C_2.e) return coroutineSuspended
      if (state is u_2) {
        // Rethrows the exception held by the wrapped result.
        throw state.a
      }
      return C_2.J(state)
    }

    /**
     * Splits the long into its upper and lower 32 bits and hands them to IntPairPacker. For
     * example, 0x0000000500000007 gives high 5 and low 7, and a low half of 0xFFFFFFFF becomes -1
     * after toInt.
     */
    @JvmStatic
    fun mapPackedLong(packed: Long): Long {
      val high = (packed shr 32).toInt()
      val l = packed and 0xffffffffL
      val low = l.toInt()
      return IntPairPacker.pack(high, low)
    }

    /** Builds the send command for a file message that already has a file URL, or returns null. */
    @JvmStatic
    fun buildExternalResult(
      fileMessageSendData: com.sendbird.android.internal.message.c_2,
      params: FileMessageCreateParams,
    ): D_2? {
      // The URL already held in the send data wins over params.fileUrl. With neither URL present,
      // the result is null.
      val fileInfo = fileMessageSendData.g
      val fileUrl: String = fileInfo.`getUploadableFileUrlInfo$sendbird_release`()?.fileUrl
        ?: params.fileUrl
        ?: return null
      val message = fileMessageSendData.c as com.sendbird.android.message.i
      val channelUrl = (fileMessageSendData.b as com.sendbird.android.channel.i).h()
      // An existing URL info is reused as it is. Otherwise one is built from the URL and the
      // message's own fields.
      var fileUrlInfo = fileInfo.`getUploadableFileUrlInfo$sendbird_release`()
      if (fileUrlInfo == null) {
        fileUrlInfo = UploadableFileUrlInfo(fileUrl, null, message.W, message.I(), message.F(), message.J())
      }
      // The command always carries exactly one file entry.
      return D_2(
        message.g,
        message.o(),
        channelUrl,
        params.data,
        params.customType,
        params.mentionType,
        params.mentionedUserIds,
        params.pushNotificationDeliveryOption,
        params.metaArrays,
        params.appleCriticalAlertOptions,
        params.replyToChannel,
        params.isPinnedMessage,
        message.I(),
        listOf(fileUrlInfo),
      )
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
      // The Bundle is presized to the number of pairs. A repeated key keeps the last value.
      val bundle = Bundle(pairs.size)
      for ((key, value) in pairs) {
        // Order matters here. Bundle precedes Parcelable and CharSequence precedes Serializable,
        // so a Bundle or String keeps its specific type. Primitive arrays are matched before the
        // generic Array branch.
        when (value) {
          // A null value is stored as a null String under the key.
          null -> bundle.putString(key, null)
          is Boolean -> bundle.putBoolean(key, value)
          is Byte -> bundle.putByte(key, value)
          is Char -> bundle.putChar(key, value)
          is Double -> bundle.putDouble(key, value)
          is Float -> bundle.putFloat(key, value)
          is Int -> bundle.putInt(key, value)
          is Long -> bundle.putLong(key, value)
          is Short -> bundle.putShort(key, value)
          is Bundle -> bundle.putBundle(key, value)
          is CharSequence -> bundle.putCharSequence(key, value)
          is Parcelable -> bundle.putParcelable(key, value)
          is BooleanArray -> bundle.putBooleanArray(key, value)
          is ByteArray -> bundle.putByteArray(key, value)
          is CharArray -> bundle.putCharArray(key, value)
          is DoubleArray -> bundle.putDoubleArray(key, value)
          is FloatArray -> bundle.putFloatArray(key, value)
          is IntArray -> bundle.putIntArray(key, value)
          is LongArray -> bundle.putLongArray(key, value)
          is ShortArray -> bundle.putShortArray(key, value)
          is Array<*> -> {
            val componentType = value.javaClass.componentType!!
            when {
              // String is tested before CharSequence, so a String[] goes to putStringArray. An
              // array of any other Serializable elements is stored whole as one Serializable.
              Parcelable::class.java.isAssignableFrom(componentType) ->
                bundle.putParcelableArray(key, value as Array<Parcelable>)
              String::class.java.isAssignableFrom(componentType) ->
                bundle.putStringArray(key, value as Array<String>)
              CharSequence::class.java.isAssignableFrom(componentType) ->
                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
              Serializable::class.java.isAssignableFrom(componentType) ->
                bundle.putSerializable(key, value as Serializable)
              else -> {
                // For example, an Array<Any> fails here with the message "java.lang.Object".
                val valueType = componentType.canonicalName
                throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
              }
            }
          }
          is Serializable -> bundle.putSerializable(key, value)
          is IBinder -> bundle.putBinder(key, value)
          is Size -> BundleSizeCompat.putSize(bundle, key, value)
          is SizeF -> BundleSizeCompat.putSizeF(bundle, key, value)
          else -> {
            // Types that Bundle cannot hold, such as a plain Object, throw with their canonical
            // name.
            val valueType = value.javaClass.canonicalName
            throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
          }
        }
      }
      return bundle
    }

    /** Throws [DependencyCycleException] when the components' direct dependencies form a cycle. */
    @JvmStatic
    fun checkComponentCycles(components: List<Component<*>>) {
      // Maps each provided interface, together with its set flag, to the nodes of the components
      // that provide it.
      val componentIndex = HashMap<com.google.firebase.components.h_2, MutableSet<g_2>>(components.size)
      for (component in components) {
        val node = g_2(component)
        for (qualified in component.providedInterfaces) {
          // A non-value component contributes to a set, so several of them may share a key.
          val isMultiple = !component.isValue
          val dep = com.google.firebase.components.h_2(qualified, isMultiple)
          if (!componentIndex.containsKey(dep)) {
            componentIndex[dep] = HashSet()
          }
          val nodes = componentIndex[dep]!!
          // A second provider of a non-set key is rejected before any cycle check runs.
          if (nodes.isNotEmpty() && !isMultiple) {
            throw IllegalArgumentException("Multiple components provide $qualified.")
          }
          nodes.add(node)
        }
      }
      for (nodes in componentIndex.values) {
        for (node in nodes) {
          for (dependency in node.a.dependencies) {
            // Only direct injections form edges. Other kinds of dependency cannot close a cycle
            // here.
            if (!dependency.isDirectInjection) {
              continue
            }
            // A dependency that no listed component provides adds no edge.
            val depNodes = componentIndex[com.google.firebase.components.h_2(dependency.getInterface(), dependency.isSet)]
              ?: continue
            for (depNode in depNodes) {
              // After this loop, b holds a node's dependencies and c its dependents.
              node.b.add(depNode)
              depNode.c.add(node)
            }
          }
        }
      }
      val allNodes = HashSet<g_2>()
      for (nodes in componentIndex.values) {
        allNodes.addAll(nodes)
      }
      // Nodes without dependents are the starting roots.
      val roots = HashSet<g_2>()
      for (node in allNodes) {
        if (node.c.isEmpty()) {
          roots.add(node)
        }
      }
      // Each pass removes one node that has no remaining dependents and unlinks it from its
      // dependencies, and any dependency left without dependents becomes a new root. In an A→B→A
      // cycle neither node ever has empty dependents, so nothing is processed.
      var processedCount = 0
      while (roots.isNotEmpty()) {
        val node = roots.iterator().next()
        roots.remove(node)
        processedCount++
        for (dependency in node.b) {
          dependency.c.remove(node)
          if (dependency.c.isEmpty()) {
            roots.add(dependency)
          }
        }
      }
      // When every component was removed, the graph has no cycle.
      if (processedCount == components.size) {
        return
      }
      val componentsInCycle = ArrayList<Component<*>>()
      for (node in allNodes) {
        // The nodes still linked on both sides after removal are the ones reported with the
        // exception.
        if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
          componentsInCycle.add(node.a)
        }
      }
      throw DependencyCycleException(componentsInCycle)
    }

    @JvmStatic
    fun logServiceNotConnected(message: String, vararg args: Any?) {
      // Appends fixed guidance about service binding to the caller's message and logs it under
      // AndroidUtils's class, with args passed through unchanged.
      DownloadLog.log(
        AndroidUtils::class.java,
        message + ", but the download service isn't connected yet.\nYou can use FileDownloader#isServiceConnected() to check whether the service has been connected, \nbesides you can use following functions easier to control your code invoke after the service has been connected: \n1. FileDownloader#bindService(Runnable)\n2. FileDownloader#insureServiceBind()\n3. FileDownloader#insureServiceBindAsync()",
        *args,
      )
    }

    @JvmStatic
    fun singleLocalMapOf(entry: Pair<androidx.compose.ui.modifier.h_2, Any?>): androidx.compose.ui.modifier.i {
      val key = entry.first
      // The map is keyed by the pair's key, and the value goes into the map's own c holder.
      val map = androidx.compose.ui.modifier.i(key)
      val entryKey = entry.first
      val value = entry.second
      // Both sides are entry.first, so this check passes on every call.
      check(entryKey === key)
      map.c.value = value
      return map
    }
}
