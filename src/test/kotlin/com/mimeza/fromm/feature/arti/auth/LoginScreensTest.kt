/*
 * Drives the login flow under Robolectric in two ways: through a bare Host activity that holds
 * only the nav_auth graph, and through AuthActivity itself. Navigation and button states settle
 * asynchronously, so each test waits with until, or idles the main looper, before it reads the
 * fragment that the inner NavHostFragment shows. The logIn helper walks the intro, username and
 * password screens in a fixed order, and each click waits for the previous step's result. The two
 * result tests differ only in the password: one checks the started HomeActivity, the other checks
 * the visible error with the activity still open.
 */
package com.mimeza.fromm.feature.arti.auth

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.BackendRule
import backend.until
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.auth.intro.IntroFragment
import com.mimeza.fromm.feature.arti.auth.password.PasswordFragment
import com.mimeza.fromm.feature.arti.auth.username.UsernameFragment
import com.mimeza.fromm.star.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login graph: back on the intro leaves; intro -> username -> password in AuthActivity against the backend stand-in, to home or the mismatch. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    companion object {
        // Before the application starts: its graph reads the backend's address when it builds.
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * A minimal activity for the nav_auth graph outside AuthActivity; the theme is set before
     * super.onCreate so the appcompat views inflate with it.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Fromm)
            super.onCreate(savedInstanceState)
            val host = NavHostFragment.create(R.xml.nav_auth)
            // commitNow attaches the host synchronously, and setPrimaryNavigationFragment lets the
            // NavHostFragment take back presses, which the first test relies on.
            supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }

    @Test
    fun backOnTheIntroLeavesTheLogin() {
        // setup runs create, start and resume; idling the main looper then lets the graph attach
        // its start destination.
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The outer primary fragment is the NavHostFragment, and its child manager's primary
        // fragment is the destination currently on screen.
        val shown = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is IntroFragment)
        // With the intro as the only entry on the back stack, the NavController has nothing to
        // pop, so back falls through and finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Finds the NavHostFragment by the mainNavHost container id in AuthActivity's layout, then
     * returns the destination it shows, or null before one attaches.
     */
    private fun AuthActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.mainNavHost)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Both !! throw if no destination is shown yet or the id is absent from its view, so callers
     * wait with until before calling this.
     */
    private fun AuthActivity.view(id: Int): View = shown()!!.requireView().findViewById<View>(id)!!

    /** Through the intro and the username screen (terms agreed) to the password screen, where [password] is confirmed. */
    private fun logIn(password: String): AuthActivity {
        // Each step waits until the next screen is current before touching views, because ids such
        // as editText are looked up in whichever fragment is shown.
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        until { activity.shown() is IntroFragment }
        activity.view(R.id.intro_start).performClick()
        until { activity.shown() is UsernameFragment }
        (activity.view(R.id.editText) as EditText).setText("hana")
        // btnOk is clicked only after it becomes enabled, which the test waits for after ticking
        // the checkbox.
        activity.view(R.id.checkbox).performClick()
        until { activity.view(R.id.btnOk).isEnabled }
        activity.view(R.id.btnOk).performClick()
        until { activity.shown() is PasswordFragment }
        (activity.view(R.id.editText) as EditText).setText(password)
        until { activity.view(R.id.btnConfirm).isEnabled }
        activity.view(R.id.btnConfirm).performClick()
        // Returned without waiting for the outcome, so each caller waits for its own result.
        return activity
    }

    @Test
    fun theSeededAccountReachesHome() {
        // Success is expected to finish AuthActivity and start HomeActivity.
        val activity = logIn("hana-pass-1")
        until { activity.isFinishing }
        // nextStartedActivity reads the intent that Robolectric recorded from startActivity, so no
        // real launch is needed.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongPasswordShowsTheMismatch() {
        val activity = logIn("wrong-pass")
        // A rejected password keeps the password screen up; the error view becomes visible with
        // the mismatch string and the activity does not finish.
        until { activity.view(R.id.tvError).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.common_error_participant_password_mismatch), (activity.view(R.id.tvError) as TextView).text)
        assertFalse(activity.isFinishing)
    }
}
