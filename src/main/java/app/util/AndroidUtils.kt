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

abstract class AndroidUtils {
  abstract fun onIndexChanged(position: Int)
  abstract fun onTypefaceApplied(typeface: Typeface, reset: Boolean)

  companion object {
    @JvmField
    var instance: AdapterBuilder? = null

    @JvmStatic
    fun isFragmentContextFixDisabled(context: Context): Boolean {
      // Resolves the entry point; the generated component binds no flag values.
      s.a_2.p(context, ContextFixEntryPoint::class.java) as SingletonComponentImpl
      val set: ImmutableSet<Boolean> = ImmutableSet.of()
      Checks.checkArgument(
        set.size <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.",
      )
      // The set built above is always empty, so this always returns true; a single bound flag
      // would be returned as is.
      return if (set.isEmpty()) true
      else set.iterator().next()
    }

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController {
      // Starts at the fragment itself, then each ancestor, also checking the primary navigation
      // fragment of each level's parent manager.
      var current: Fragment? = fragment
      while (current != null) {
        if (current is NavHostFragment) return current.navController
        val parentFragmentManager = current.parentFragmentManager
        val primaryNavFragment: Fragment? = parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) return primaryNavFragment.navController
        current = current.parentFragment
      }
      // Only when no ancestor yields a controller does lookup fall back to the view tree, then to
      // a dialog's decor view.
      val view = fragment.view
      if (view != null) return androidx.navigation.b_2.d(view)
      if (fragment is DialogFragment) {
        val dialog = fragment.dialog
        if (dialog != null) {
          val window = dialog.window
          if (window != null) {
            return androidx.navigation.b_2.d(window.decorView)
          }
        }
      }
      throw IllegalStateException("Fragment $fragment does not have a NavController set")
    }

    @JvmStatic
    fun erasureOf(type: bc.e_2): bc.d_2 = when (type) {
      is bc.d_2 -> type
      is bc.w_2 -> {
        @Suppress("UNCHECKED_CAST")
        val upperBounds = (type as Q_2).b.invoke() as List<bc.v_2>
        // Prefer the first bound that is a class, not an interface or annotation.
        var found = upperBounds.firstOrNull { bound ->
          val classifier = (bound as P_2).a.y().a()
          classifier is kotlin.reflect.jvm.internal.impl.descriptors.f_2 &&
                classifier.k() != ClassKind.INTERFACE && classifier.k() != ClassKind.ANNOTATION_CLASS
        }
        // With no class bound, the first bound of any kind is used; with no bounds at all the
        // erasure is Any.
        if (found == null) found = upperBounds.firstOrNull()
        if (found != null) erasureOfKType(found)
        else kotlin.jvm.internal.i.a.b(Any::class.java)
      }
      else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    }

    @JvmStatic
    fun erasureOfKType(type: bc.v_2): bc.d_2 {
      val classifier = (type as P_2).c()
      if (classifier != null) return erasureOf(classifier)
      throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    }

    @JvmStatic
    fun readAllText(reader: Reader): String {
      val writer = StringWriter()
      val buffer = CharArray(8 * 1024)
      var n: Int
      // read returns -1 only at end of input; a read of 0 chars just loops again. The reader is
      // left open.
      while ((reader.read(buffer).also { n = it }) >= 0) {
        writer.write(buffer, 0, n)
      }
      return writer.toString()
    }

    @JvmStatic
    fun getContributedDescriptors(
      scope: o_2,
      kindFilter: f_2 = f_2.m,
    ): Collection<*> = scope.b(kindFilter, k_2.b)

    @JvmStatic
    fun getEdgeDistance(edgeEffect: EdgeEffect): Float =
      if (Build.VERSION.SDK_INT >= 31) {
        // The distance query exists only from API 31; older devices always report 0.
        ChannelActionListener.getDistance(edgeEffect)
      } else 0.0f

    @JvmStatic
    fun onEdgePull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
      if (Build.VERSION.SDK_INT >= 31) {
        ChannelActionListener.onPullDistance(edgeEffect, deltaDistance, displacement)
      } else {
        // Before API 31 the whole delta counts as consumed and is returned unchanged.
        EdgePullCompat.onPull(edgeEffect, deltaDistance, displacement)
        deltaDistance
      }

    @JvmStatic
    fun initTransformMatrix(matrix: FloatArray) {
      val targetScale = PointF(1f, 1f)
      val scale = PointF(targetScale.x * 1f, targetScale.y * 1f)
      Matrix.setIdentityM(matrix, 0)
      Matrix.scaleM(matrix, 0, scale.x, scale.y, 1f)
      // Unit scale and a 0 degree rotation leave the matrix equal to identity.
      Matrix.rotateM(matrix, 0, 0f, 0f, 0f, -1f)
    }

    @JvmStatic
    fun invokeSuspendingBlock(
      coroutine: q_2,
      receiver: q_2,
      block: TwoArgFunction,
    ): Any? {
      val result: Any? = try {
        if (block !is BaseContinuationImpl) {
          JsonExecutor.invokeNonGenerated(block, receiver, coroutine)
        } else {
          block.invoke(receiver, coroutine)
        }
      } catch (e: Throwable) {
        // Any throwable from the block is wrapped rather than thrown, so it goes through the same
        // completion path as a normal result.
        u_2(e, false)
      }
      val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
      // A suspended block returns the marker and its result arrives later through the
      // continuation.
      if (result === coroutineSuspended) return coroutineSuspended
      val state = coroutine.b0(result)
      if (state === C_2.e) return coroutineSuspended
      // A completion state of type u_2 carries the exception caught above or reported by the
      // coroutine, and it is rethrown here.
      if (state is u_2) {
        throw state.a
      }
      return C_2.J(state)
    }

    @JvmStatic
    fun throwIfFatal(e: Throwable) {
      // VirtualMachineError, ThreadDeath and LinkageError are rethrown; every other throwable
      // returns normally.
      if (e !is VirtualMachineError) {
        if (e !is ThreadDeath) {
          if (e is LinkageError) {
            throw e
          }
          return
        }
        throw e
      }
      throw e
    }

    /** Packs [val1] into the high and [val2] into the low 32 bits. */
    @JvmStatic
    fun packTwoInts(val1: Int, val2: Int): Long {
      val l = val1.toLong()
      val lShifted = l shl 32
      val r = val2.toLong()
      // The mask stops sign extension of val2 from overwriting the high half: packTwoInts(1, -1)
      // gives 0x00000001FFFFFFFF, while without it the result would be -1.
      return lShifted or (r and 0xffffffffL)
    }

    @JvmStatic
    fun mapPackedLong(packed: Long): Long {
      // Taking the low 32 bits with toInt restores signs: 0x00000001FFFFFFFF gives high 1 and low
      // -1.
      val high = (packed shr 32).toInt()
      val l = packed and 0xffffffffL
      val low = l.toInt()
      return IntPairPacker.pack(high, low)
    }

    @JvmStatic
    fun regionMatches(
      key: ByteArray,
      keyOffset: Int,
      otherKeyOffset: Int,
      otherKey: ByteArray,
      separatorLength: Int,
    ): Boolean {
      // Callers must keep both ranges inside their arrays, or indexing throws; a length of 0
      // always matches.
      for (i in 0 until separatorLength) {
        if (key[keyOffset + i] != otherKey[otherKeyOffset + i]) return false
      }
      return true
    }

    @JvmStatic
    fun setUniqueSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
      // Only spans of the same class with the exact same range and exclusive flags are replaced;
      // overlapping or differently flagged spans stay.
      for (oldSpan: Any? in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(oldSpan) == start && builder.getSpanEnd(oldSpan) == end && builder.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
          builder.removeSpan(oldSpan)
        }
      }
      builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
      // (offset or byteCount) is negative when either value is negative. Comparing size - offset
      // avoids overflow in offset + byteCount: size 10, offset 4, byteCount 7 fails because 6 < 7.
      if (((offset or byteCount) < 0L) || offset > size || size - offset < byteCount) {
        val sb = StringBuilder("size=")
        sb.append(size)
        sb.append(" offset=")
        sb.append(offset)
        sb.append(" byteCount=")
        sb.append(byteCount)
        throw ArrayIndexOutOfBoundsException(sb.toString())
      }
    }

    /** Builds the send command for a file message that already has a file URL, or returns null. */
    @JvmStatic
    fun buildExternalResult(
      fileMessageSendData: com.sendbird.android.internal.message.c_2,
      params: FileMessageCreateParams,
    ): D_2? {
      val fileInfo = fileMessageSendData.g
      // The URL from existing upload info wins over params.fileUrl; with neither, no command is
      // built.
      val fileUrl: String = fileInfo.`getUploadableFileUrlInfo$sendbird_release`()?.fileUrl
        ?: params.fileUrl
        ?: return null
      val message = fileMessageSendData.c as com.sendbird.android.message.i
      val channelUrl = (fileMessageSendData.b as com.sendbird.android.channel.i).h()
      var fileUrlInfo = fileInfo.`getUploadableFileUrlInfo$sendbird_release`()
      // When only params supplies the URL, upload info is built from it and the message's own
      // fields.
      if (fileUrlInfo == null) {
        fileUrlInfo = UploadableFileUrlInfo(fileUrl, null, message.W, message.I(), message.F(), message.J())
      }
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
      val bundle = Bundle(pairs.size)
      for ((key, value) in pairs) {
        when (value) {
          // A null value is stored as a null String, which any typed getter then reads as null.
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
              Parcelable::class.java.isAssignableFrom(componentType) ->
                bundle.putParcelableArray(key, value as Array<Parcelable>)
              // String is checked before CharSequence so String arrays keep their exact type in
              // the bundle.
              String::class.java.isAssignableFrom(componentType) ->
                bundle.putStringArray(key, value as Array<String>)
              CharSequence::class.java.isAssignableFrom(componentType) ->
                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
              // Arrays of other Serializable types are stored whole as one Serializable value.
              Serializable::class.java.isAssignableFrom(componentType) ->
                bundle.putSerializable(key, value as Serializable)
              else -> {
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
      val componentIndex = HashMap<com.google.firebase.components.h_2, MutableSet<g_2>>(components.size)
      for (component in components) {
        val node = g_2(component)
        for (qualified in component.providedInterfaces) {
          // A multiple key may be provided by several components; any other key accepts only one
          // provider.
          val isMultiple = !component.isValue
          val dep = com.google.firebase.components.h_2(qualified, isMultiple)
          if (!componentIndex.containsKey(dep)) {
            componentIndex[dep] = HashSet()
          }
          val nodes = componentIndex[dep]!!
          if (nodes.isNotEmpty() && !isMultiple) {
            throw IllegalArgumentException("Multiple components provide $qualified.")
          }
          nodes.add(node)
        }
      }
      for (nodes in componentIndex.values) {
        for (node in nodes) {
          for (dependency in node.a.dependencies) {
            // Only direct injections create edges; dependencies on interfaces no component
            // provides are skipped.
            if (!dependency.isDirectInjection) {
              continue
            }
            val depNodes = componentIndex[com.google.firebase.components.h_2(dependency.getInterface(), dependency.isSet)]
              ?: continue
            for (depNode in depNodes) {
              // Each edge is recorded on both nodes so roots can be peeled off from either side.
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
      // Peels nodes with no remaining dependents; nodes on a cycle never reach zero and are never
      // counted.
      var processedCount = 0
      while (roots.isNotEmpty()) {
        val node = roots.iterator().next()
        roots.remove(node)
        processedCount++
        for (dependency in node.b) {
          // Once a node is processed it stops counting as a dependent, and a dependency left with
          // none becomes a root.
          dependency.c.remove(node)
          if (dependency.c.isEmpty()) {
            roots.add(dependency)
          }
        }
      }
      // Every component processed means the graph has no cycle.
      if (processedCount == components.size) {
        return
      }
      val componentsInCycle = ArrayList<Component<*>>()
      for (node in allNodes) {
        // Nodes still holding edges in both directions are the ones reported as part of the cycle.
        if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
          componentsInCycle.add(node.a)
        }
      }
      throw DependencyCycleException(componentsInCycle)
    }

    @JvmStatic
    fun logServiceNotConnected(message: String, vararg args: Any?) {
      DownloadLog.log(
        AndroidUtils::class.java,
        message + ", but the download service isn't connected yet.\nYou can use FileDownloader#isServiceConnected() to check whether the service has been connected, \nbesides you can use following functions easier to control your code invoke after the service has been connected: \n1. FileDownloader#bindService(Runnable)\n2. FileDownloader#insureServiceBind()\n3. FileDownloader#insureServiceBindAsync()",
        *args,
      )
    }

    @JvmStatic
    fun singleLocalMapOf(entry: Pair<androidx.compose.ui.modifier.h_2, Any?>): androidx.compose.ui.modifier.i {
      val key = entry.first
      val map = androidx.compose.ui.modifier.i(key)
      val entryKey = entry.first
      val value = entry.second
      // Both keys come from entry.first, so this identity check always passes.
      check(entryKey === key)
      map.c.value = value
      return map
    }

    /** Walks up the view's parents when the editor has no hint; nothing is applied. */
    @JvmStatic
    fun scanParentsForHint(connection: InputConnection?, info: EditorInfo, view: View) {
      if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        while (parent is View) {
          parent = parent.parent
        }
      }
    }
  }
}
