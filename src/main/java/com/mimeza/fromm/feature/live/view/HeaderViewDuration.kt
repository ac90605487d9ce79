package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Q_2
import androidx.compose.runtime.X_2
import java.util.Date
import kotlinx.coroutines.C_2

// Refreshes the elapsed time once per second while the live is ongoing.
internal suspend fun updateHeaderDuration(headerType: HeaderType, startedAt: Date, durationDelegate: Q_2) {
	// headerType never changes inside the loop, so only an exception ends it.
	while (headerType == HeaderType.Ongoing) {
		val currentDate = Date()
		// Milliseconds since startedAt; started 90 s ago gives 90000, negative if startedAt is
		// ahead.
		val elapsedTime = currentDate.time - startedAt.time
		(durationDelegate as X_2).l(
			elapsedTime
		)
		C_2.n(1000L)
	}
}
