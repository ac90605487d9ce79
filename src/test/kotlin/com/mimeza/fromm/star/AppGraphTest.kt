/*
 * Checks the dependency graph that ComponentManager builds over ApplicationModule, under
 * Robolectric and with a BackendRule backend. The first test signs in through the singleton graph
 * and uses its API services and its Firebase handler. It then lets a refused call show that the
 * shared token storage is emptied. The second test recreates an activity and compares its
 * activity, retained and singleton components before and after.
 */
package com.mimeza.fromm.star

import android.app.Application
import androidx.activity.ComponentActivity
import app.component.ComponentHolderWrapper
import app.component.ComponentManager
import auth.model.FirebaseAuthToken
import backend.BackendRule
import backend.signIn
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.internal.managers.ActivityComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app graph that the component manager builds: one session shared by its services. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun servicesShareTheSessionAndARefusedCallClearsIt() = runBlocking {
        val manager = ComponentManager(ApplicationModule(RuntimeEnvironment.getApplication()))
        // The cast pins the concrete generated type. The repeated call on the next line must
        // return this same instance, so the manager hands out one cached graph.
        val graph = manager.generatedComponent() as SingletonComponentImpl
        assertSame(graph, manager.generatedComponent())

        graph.signIn("hana", "hana-pass-1")
        // Held across the second sign-in so that the last assertion reads this very storage
        // instance.
        val tokens = graph.tokenStorageProvider.get()
        assertEquals("Hana", graph.appApiServiceProvider.get().getStarProfile().data!!.profile.nick)
        val chat = graph.starApiServiceProvider.get().getChatToken().data!!
        graph.firebaseAuthHandler.get().loginWithToken(FirebaseAuthToken(chat.accessToken, chat.secondAccessToken))
        assertNotNull(FirebaseAuth.getInstance(graph.defaultFirebaseAppProvider.get()).currentUser)

        // A time-to-live of zero makes the next token the backend issues already expired, so the
        // profile call after the re-sign-in is refused.
        backend.server.accessTokenTtlMillis = 0
        graph.signIn("hana", "hana-pass-1")
        // runCatching because the refused call may throw; only its effect on the stored token is
        // checked.
        runCatching { graph.appApiServiceProvider.get().getStarProfile() }
        assertTrue(tokens.accessToken.isEmpty())
    }

    /** The application's side of the graph as StarApplication holds it, built on first use (after the test points the app at the backend). */
    class GraphApp : Application(), ComponentHolderWrapper {
        /**
         * The manager is created before Application.onCreate runs, yet nothing is built until
         * generatedComponent is first called.
         */
        private val manager = ComponentManager(ApplicationModule(this))
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    @Test
    @Config(application = GraphApp::class)
    fun aRecreatedActivityGetsANewComponentOverTheSameRetainedOne() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Recreating the activity yields a new instance and so a new activity component, while the
        // retained component must survive the configuration change and the singleton must be the
        // GraphApp's own.
        val first = ActivityComponentManager(controller.get()).generatedComponent() as ActivityComponentImpl
        controller.recreate()
        val second = ActivityComponentManager(controller.get()).generatedComponent() as ActivityComponentImpl
        assertNotSame(first, second)
        assertSame(first.activityRetainedComponent, second.activityRetainedComponent)
        assertSame((RuntimeEnvironment.getApplication() as GraphApp).generatedComponent(), second.singletonComponent)
    }
}
