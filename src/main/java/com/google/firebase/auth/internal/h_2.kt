package com.google.firebase.auth.internal

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.data.repositories.inappweb.TokenStorageHolder
import com.mimeza.fromm.data.repositories.live.IntMappingFlowCollector
import com.mimeza.fromm.data.repositories.live.LikedCountMapper
import com.mimeza.fromm.data.repositories.live.LikedKeyFilter
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl
import com.mimeza.fromm.data.repositories.live.LiveStateKeyFilter
import com.mimeza.fromm.data.repositories.live.LiveStateMapper
import com.mimeza.fromm.data.repositories.live.LongMappingFlowCollector
import com.mimeza.fromm.data.repositories.live.UserMessageMappingFlowCollector
import com.mimeza.fromm.domain.inappweb.usecases.CookieResult
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import com.mimeza.fromm.domain.live.usecases.LiveStreamResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Two use cases the graph calls by this one name, told apart by what they are built over: the
 * in-app browser's cookie use case ([invoke], over TokenStorageHolder) and the live room's event
 * stream ([w], over the LiveChatRepository); and, kind 8 over a fragment's weak reference, the
 * fragment's permission requester for PermissionManager.
 */
class h_2 private constructor(private val target: Any) : PermissionRequester {
    constructor(inAppWebRepository: TokenStorageHolder) : this(inAppWebRepository as Any)

    constructor(liveChatRepository: LiveChatRepository) : this(liveChatRepository as Any)

    constructor(fragment: WeakReference<Fragment>, kind: Int) : this(fragment as Any)

    @Suppress("UNCHECKED_CAST")
    private val fragment get() = (target as WeakReference<Fragment>).get()

    override fun registerPermissionLauncher(callback: Function1<Map<String, Boolean>, Unit>) =
        fragment?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)

    override fun getContext(): Context? = fragment?.context

    /**
     * The "name=value" cookies a web page of the app reads, the session's access token among them.
     */
    operator fun invoke(): CookieResult = CookieResult(
        listOf(
            "accessToken=" + (target as TokenStorageHolder).tokenStorage.accessToken,
            "language=" + Locale.getDefault().language,
            "appVersion=arti-1.25.0",
            "platform=aos",
        )
    )

    /**
     * The entered live room's events as LiveStream items: received messages (Chat), deleted
     * message ids, participant counts, the "liked" counter and the "live_state" metadata.
     */
    fun w(): LiveStreamResult {
        val repository = target as LiveChatRepositoryImpl
        val service = repository.sendbirdService
        return LiveStreamResult(
            merge(
                flow<Any?> { service.getReceivedMessage().collect(UserMessageMappingFlowCollector(this)) },
                flow<Any?> { service.getDeletedMessage().collect(LongMappingFlowCollector(this)) },
                flow<Any?> { service.getParticipantsCount().collect(IntMappingFlowCollector(this)) },
                flow<Any?> { service.getMetaCounter().collect(LikedKeyFilter(LikedCountMapper(this))) },
                flow<Any?> { service.getMetadata().collect(LiveStateKeyFilter(LiveStateMapper(this, repository))) },
            )
        )
    }
}
