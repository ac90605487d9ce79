package com.mimeza.fromm.feature.arti.auth

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.auth.intro.IntroFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login graph's first screen in a plain host (AuthActivity's view model comes through Hilt's
 * factory, which waits for StarComponent): back on the intro leaves the login.
 */
@RunWith(RobolectricTestRunner::class)
class IntroFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Fromm)
            super.onCreate(savedInstanceState)
            val host = NavHostFragment.create(R.xml.nav_auth)
            supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }

    @Test
    fun backOnTheIntroLeavesTheLogin() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is IntroFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
