/*
 * Drives CommonUiViewModel.handleError through a small private subclass and collects errorsFlow on
 * the same viewModelScope, then maps each event to its resolved title and its err flag.
 */
package com.mimeza.fromm.core.base.common

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseApp
import androidx.test.core.app.ApplicationProvider
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.core.network.ApiException
import event.ErrorEvent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** A failure handed to a screen's view model becomes the error popup's title; code 1010 is silent. */
@RunWith(RobolectricTestRunner::class)
class CommonUiViewModelTest {
    private class Screen : CommonUiViewModel() {
        /**
         * handleError is called inside a coroutine, so each failure waits until the main looper is
         * idled.
         */
        fun fail(e: Throwable) = viewModelScope.launch { handleError(e) }
    }

    @Test
    fun errorsBecomePopupTitles() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        FirebaseApp.initializeApp(ctx)
        val vm = Screen()
        val got = mutableListOf<ErrorEvent>()
        // The collector is launched before any failure. Its coroutine is queued first, so it is
        // already collecting when the failures are handled during the idle below.
        vm.viewModelScope.launch { vm.errorsFlow.collect { got += it } }
        listOf(ApiException(1010, "x"), ApiException(300, "x"), IOException()).forEach(vm::fail)
        shadowOf(Looper.getMainLooper()).idle()
        // Three failures yield two events. Code 1010 emits nothing, code 300 gives a titled popup
        // with err true, and the IOException gives the network message with err false.
        assertEquals(
            listOf("An error occurred. (300)" to true, "The network is unstable. Please try again later." to false),
            got.map { it.title.resolve(ctx) to it.err })
    }
}
