/*
 * Bundles several unrelated deferred jobs into one Runnable. The constructor's index selects a
 * branch in run, and that branch casts first and second to the types it needs and acts on them.
 * Indexes 0 to 8 each have their own branch, and any other value runs the final branch, which
 * wraps a SurfaceTexture in a new Surface. Instances share no state. If the objects passed in do
 * not match the index, the cast fails with a ClassCastException when the task runs.
 */
package app.ui.support

import A1.E
import J3.w_2
import a4.o_2
import a4.s_2
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import c1.f0_2
import c1.r_2
import com.google.android.datatransport.Priority
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import f2.x_2
import h.j
import input.InputBinding
import java.util.Random
import java.util.concurrent.CountDownLatch
import k1.l_2
import kotlin.math.max
import n1.d_2
import n2.f_2
import s1.L_2
import s1.P_2
import u6.b_2
import x4.N_2
import z1.h_2

// Runs one of several small deferred actions, chosen by index.
class DeferredTask(
    private val index: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {

    override fun run() {
        when (index) {
            // Uses the box's placeholder as the hint and takes focus, then asks the input method
            // service to open the soft keyboard for the box's own edit text.
            0 -> ((first as InputBinding).editText as EditText).run {
                val box = second as DefaultInputBox
                hint = box.placeholder
                requestFocus()
                (box.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(box.binding.editText as EditText, 0)
            }
            1 -> (first as d_2).run {
                if (d.p != 0 && !c) {
                    b = d.e(d.t!!, a, second as r_2, false)
                    d.n.add(this)
                }
            }
            2 -> {
                val handler = (if (Build.VERSION.SDK_INT >= 28) f_2.a(Looper.getMainLooper()) else Handler(Looper.getMainLooper()))
                // max(1000, 1) is 1000, so the random part is 0 to 999 and the job runs on the
                // main looper 5000 to 5999 ms later; for example 5000 + 412 gives 5412 ms.
                val mDefaultDelay: Int = max(1000, 1).let {
                    Random().nextInt(it)
                }
                handler.postDelayed(j((second as Context), 1), (5000 + mDefaultDelay).toLong())
            }
            3 -> (first as P_2).run {
                c0 = if (V == null) second as E else A1.v_2(-9223372036854775807L)
                // d0 still holds its previous value here because it is only overwritten after this
                // check, so c0 is wrapped in L_2 only when the new f() equals the constant and the
                // old d0 did not.
                if ((second as E).f() == -9223372036854775807L && d0 != -9223372036854775807L) {
                    c0 = L_2(this, c0)
                }
                d0 = c0.f()
                e0 = !j0 && (second as E).f() == -9223372036854775807L
                f0 = if (e0) 7 else 1
                s.t(d0, (second as E).c(), e0)
                if (!Z) {
                    v()
                }
            }
            4 -> (first as b_2).run {
                // Any exception from the send is swallowed, so the latch below is always counted
                // down and a thread waiting on it is released.
                try {
                    val transport = h
                    val priority = Priority.HIGHEST
                    if (transport is J3.v_2) {
                        val transportContext = transport.a.b(priority)
                        w_2.a().d.a(transportContext, 1)
                    } else {
                        val tag = "TRuntime." + "ForcedSender"
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: Exception) {

                }
                (second as CountDownLatch).countDown()
            }
            5 -> (first as N_2).run {
                // Follows the same sequence as branch 3, applied to N_2, but has no wrapping step.
                b0 = if (U == null) second as s_2 else o_2(-9223372036854775807L)
                c0 = (second as s_2).f()
                d0 = !i0 && (second as s_2).f() == -9223372036854775807L
                e0 = if (d0) 7 else 1
                s.u(c0, (second as s_2).c(), d0)
                if (!Y) {
                    r()
                }
            }
            6 -> (first as l_2).run {
                val player = b.a
                val value = second as f0_2
                player.I0 = value
                player.P.p(25, androidx.media3.exoplayer.v_2(value))
            }
            7 -> (first as l_2).run {
                val collector = b.a.V
                val eventTime = collector.E()
                collector.F(eventTime, 1030, x_2(eventTime, second as Exception, 10))
            }
            8 -> (first as l_2).run {
                val collector = b.a.V
                val eventTime = collector.E()
                collector.F(eventTime, 1019, x_2(eventTime, second as String, 18))
            }
            else -> (first as h_2).run {
                val currentSurfaceTexture = s
                val currentSurface = K
                val surfaceTexture = (second as SurfaceTexture)
                val surface = Surface(surfaceTexture)
                s = surfaceTexture
                K = surface
                // Listeners receive the new Surface before the previous texture and surface are
                // released; either can be null on the first swap, hence the safe calls.
                for (videoListener in a) {
                    videoListener.a.g2(surface)
                }
                currentSurfaceTexture?.release()
                currentSurface?.release()
            }
        }
    }
}
