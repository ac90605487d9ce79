/*
 * Tests FirebaseAuthHandlerImpl and RemoteConfigDataSource against two Firebase apps, default and
 * secondary, which are initialised anew before each test over the same options. Store is cleared
 * at the same time. One test seeds a custom token in Store and signs in with it; the other seeds a
 * remote config document, fetches it and reads the parsed values.
 */
package com.mimeza.fromm.star.handler

import androidx.test.core.app.ApplicationProvider
import auth.model.FirebaseAuthToken
import backend.Store
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mimeza.fromm.data.datasource.datastore.RemoteConfigDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseSignInAndConfigTest {
    private lateinit var default: FirebaseApp
    private lateinit var secondary: FirebaseApp

    @Before
    fun apps() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("fromm").setApiKey("k").build()
        // Apps from an earlier test are dropped first, because initializeApp throws when an app
        // with the same name already exists.
        FirebaseApp.clearInstancesForTest()
        default = FirebaseApp.initializeApp(context, options)
        secondary = FirebaseApp.initializeApp(context, options, "secondary")
        // Cleared so that documents seeded by one test never reach another.
        Store.INSTANCE.clear()
    }

    @Test
    fun tokenSignsInTheDefaultAppAndANullSecondTokenLeavesTheSecondaryAlone() = runBlocking {
        // Signed out first, so a null currentUser afterwards can only mean the handler left the
        // secondary app alone.
        FirebaseAuth.getInstance(secondary).signOut()
        // The document's id is the token string passed below, and its uid is the value the default
        // app's user must end with.
        Store.INSTANCE.put("customTokens/issued", mapOf("uid" to "42"))
        FirebaseAuthHandlerImpl(default, secondary).loginWithToken(FirebaseAuthToken("issued", null))

        assertEquals("42", FirebaseAuth.getInstance(default).currentUser?.uid)
        assertNull(FirebaseAuth.getInstance(secondary).currentUser)
    }

    @Test
    fun forbiddenWordsComeFromTheFetchedConfigAndABadListYieldsNone() {
        Store.INSTANCE.put(
            "config/remote",
            mapOf("forbidden_word_for_chat" to "[\"spam\",\"scam\"]", "forbidden_word_for_setting" to "{}", "force_phone_num" to true)
        )
        val remoteConfig = FirebaseRemoteConfig.getInstance(default)
        remoteConfig.fetchAndActivate()
        val source = RemoteConfigDataSource(remoteConfig)

        assertEquals(listOf("spam", "scam"), source.getChatForbiddenWords())
        // A JSON object is not a list of words, so the setting list comes back empty instead of
        // failing.
        assertEquals(emptyList<String>(), source.getSettingForbiddenWords())
        // force_phone_num is seeded as the boolean true and read back as such.
        assertTrue(source.getForcePhoneNum())
    }
}
