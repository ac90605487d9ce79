/*
 * Collects unrelated static helpers in the companion of an abstract class whose two abstract
 * callbacks subclasses supply. The helpers share no state and need no call order. They cover
 * navigation lookup, stream and text handling, GL matrix setup, error rethrowing and bounds
 * checks.
 */
package app.util

import builder.AdapterBuilder

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.opengl.Matrix
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableSet
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarManager

import dagger.hilt.EntryPoints

import java.io.Reader
import java.io.StringWriter

abstract class AndroidUtils {
  abstract fun onIndexChanged(position: Int)
  abstract fun onTypefaceApplied(typeface: Typeface, reset: Boolean)

  companion object {
    @JvmField
    var instance: AdapterBuilder? = null

    @JvmStatic
    fun keepsContextWhenDetached(context: Context): Boolean {
      // Resolves the entry point; the generated component binds no flag values.
      EntryPoints.get(context.applicationContext, StarManager::class.java) as SingletonComponentImpl
      val set: ImmutableSet<Boolean> = ImmutableSet.of()
      Preconditions.checkArgument(
        set.size <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.",
      )
      // The set is built empty just above, so the check passes and true is returned; only a
      // one-element set would yield its own value.
      return if (set.isEmpty()) true
      else set.iterator().next()
    }

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController {
      // Each level checks the fragment itself, then the primary navigation fragment of its parent
      // manager, before moving up to its parent fragment.
      var current: Fragment? = fragment
      while (current != null) {
        if (current is NavHostFragment) return current.navController
        val parentFragmentManager = current.parentFragmentManager
        val primaryNavFragment: Fragment? = parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) return primaryNavFragment.navController
        current = current.parentFragment
      }
      // Reached only when no ancestor or primary fragment is a NavHostFragment; a dialog's window
      // decor view is tried when the fragment has no view.
      val view = fragment.view
      if (view != null) return Navigation.findNavController(view)
      if (fragment is DialogFragment) {
        val dialog = fragment.dialog
        if (dialog != null) {
          val window = dialog.window
          if (window != null) {
            return Navigation.findNavController(window.decorView)
          }
        }
      }
      throw IllegalStateException("Fragment $fragment does not have a NavController set")
    }

    @JvmStatic
    fun readAllText(reader: Reader): String {
      // Copies in 8 KiB chunks until read returns -1; the reader is left open for the caller.
      val writer = StringWriter()
      val buffer = CharArray(8 * 1024)
      var n: Int
      while ((reader.read(buffer).also { n = it }) >= 0) {
        writer.write(buffer, 0, n)
      }
      return writer.toString()
    }

    @JvmStatic
    fun initTransformMatrix(matrix: FloatArray) {
      // Scale factors are 1 and the rotation angle is 0, so the matrix ends as the identity.
      val targetScale = PointF(1f, 1f)
      val scale = PointF(targetScale.x * 1f, targetScale.y * 1f)
      Matrix.setIdentityM(matrix, 0)
      Matrix.scaleM(matrix, 0, scale.x, scale.y, 1f)
      Matrix.rotateM(matrix, 0, 0f, 0f, 0f, -1f)
    }

    @JvmStatic
    fun throwIfFatal(e: Throwable) {
      // Rethrows VirtualMachineError, ThreadDeath and LinkageError; for example an
      // OutOfMemoryError propagates while an IOException just returns.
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
      // The mask is needed because toLong sign-extends: for val1=1 and val2=-1, r is all ones, and
      // masking keeps only the low half, giving 0x00000001FFFFFFFF.
      return lShifted or (r and 0xffffffffL)
    }

    @JvmStatic
    fun regionMatches(
      key: ByteArray,
      keyOffset: Int,
      otherKeyOffset: Int,
      otherKey: ByteArray,
      separatorLength: Int,
    ): Boolean {
      // A separatorLength of 0 returns true; ranges past either array end throw
      // ArrayIndexOutOfBoundsException.
      for (i in 0 until separatorLength) {
        if (key[keyOffset + i] != otherKey[otherKeyOffset + i]) return false
      }
      return true
    }

    @JvmStatic
    fun setUniqueSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
      // Overlapping spans of the same class are returned too, but only those with exactly this
      // range and exclusive flags are removed, so one such span remains.
      for (oldSpan: Any? in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(oldSpan) == start && builder.getSpanEnd(oldSpan) == end && builder.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
          builder.removeSpan(oldSpan)
        }
      }
      builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
      // The OR of the two values is negative when either is, and subtracting avoids overflow; size
      // 10, offset 4, byteCount 7 gives 6 < 7 and throws.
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

    /** Walks up the view's parents when the editor has no hint; nothing is applied. */
    @JvmStatic
    fun scanParentsForHint(connection: InputConnection?, info: EditorInfo, view: View) {
      if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        // Climbs until the parent is not a View, such as null above a detached tree's root.
        while (parent is View) {
          parent = parent.parent
        }
      }
    }
  }
}
