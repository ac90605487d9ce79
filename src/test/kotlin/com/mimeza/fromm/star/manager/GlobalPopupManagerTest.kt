/*
 * Opens two activities and shows the duplicate log-in popup without naming a screen. It then idles
 * the main looper so that the fragment transaction runs, and checks that the popup's tag sits on
 * the second activity, the one resumed last.
 */
package com.mimeza.fromm.star.manager

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** StarApplication registers tracker.ActivityTracker, so a popup with no screen given lands on the screen resumed last. */
@RunWith(RobolectricTestRunner::class)
class GlobalPopupManagerTest {
    @Test
    fun duplicateLogInPopupShowsOnTheResumedScreen() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val resumed = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        GlobalPopupManager().showDuplicateLogInPopup()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(resumed.supportFragmentManager.findFragmentByTag("DuplicateLogInPopup"))
    }
}
