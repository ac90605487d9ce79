package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendRule
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.auth.AuthActivity
import java.io.File
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's host: Robolectric stands in for the device. Starts the backend stand-in, points
 * the app at it, launches the manifest's launcher activity, lets the app settle, then prints the
 * resumed activity and the texts on its screen and writes target/start.png. Given
 * -Dstart.username and -Dstart.password, it types them into the login screens and goes on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        // Before the application starts: its graph reads the backend's address when it builds.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun run() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        var intent: android.content.Intent? = launch
        var root: View? = null
        // Each screen the app starts is brought up in turn (splash, then login or home).
        for (step in 1..4) {
            val next = intent ?: break
            Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next)
                .setup()
            settle()
            val resumed = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull()
                ?: error("no activity is resumed")
            intent = shadowOf(resumed).nextStartedActivity?.takeIf { it.component != null }
            val username = System.getProperty("start.username")
            if (intent == null && resumed is AuthActivity && username != null) {
                logIn(resumed, username, System.getProperty("start.password").orEmpty())
                intent = shadowOf(resumed).nextStartedActivity?.takeIf { it.component != null }
            }
            println("resumed: ${resumed.javaClass.name}" + (intent?.let { " (started ${it.component?.className})" } ?: ""))
            root = resumed.window.decorView
            texts(root).forEach { println("text: $it") }
        }
        screenshot(root!!, File("target/start.png"))
        println("screenshot: target/start.png")
    }

    /** Types the account into the login screens as a user does: intro -> username (terms agreed) -> password. */
    private fun logIn(activity: AuthActivity, username: String, password: String) {
        fun view(id: Int): View = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)!!
        view(R.id.intro_start).performClick()
        settle()
        (view(R.id.editText) as EditText).setText(username)
        view(R.id.checkbox).performClick()
        settle()
        view(R.id.btnOk).performClick()
        settle()
        (view(R.id.editText) as EditText).setText(password)
        settle()
        view(R.id.btnConfirm).performClick()
        settle()
    }

    /** Runs the main looper until the app's background work has had time to answer. */
    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> compose(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun compose(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { compose(it) }

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
