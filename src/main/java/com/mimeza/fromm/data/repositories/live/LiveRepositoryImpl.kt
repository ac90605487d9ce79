/*
 * Implements the live-room repository on top of ChannelApiService. Each method calls one endpoint,
 * turns the raw response into an ApiResult through toResult with that endpoint's error converter,
 * and then either returns mapped domain data or throws a LiveException or AppException. Every
 * pair-typed channelInfo carries the channel id first and the live room id second. getLiveRoom and
 * createLiveRoom share a one-room memory cache. As a result, a getLiveRoom call that follows
 * createLiveRoom for the same room id can be answered without a network request.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.CheckCreateLiveRoomError
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomError
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.EndLiveRoomError
import com.mimeza.fromm.data.datasource.network.body.EndLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.LiveRoomError
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomError
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.StreamingLiveError
import com.mimeza.fromm.data.datasource.network.body.StreamingLiveRequest
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.utils.MemoryCacheHelper
import com.mimeza.fromm.domain.live.exceptions.AppException
import com.mimeza.fromm.domain.live.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.models.PublishType
import mapper.parseTarget
import mapper.toLiveRoomInfo
import app.chat.model.BroadcastRoom
import app.chat.model.CheckJoinResultType
import com.mimeza.fromm.domain.live.repositories.LiveRepository

/**
 * Holds no state of its own besides roomCache, so all other behaviour depends on the injected
 * service.
 */
class LiveRepositoryImpl(
    private val channelApiService: ChannelApiService,
): LiveRepository {
    /**
     * Holds at most one room. A hit counts only when the cached room's id equals the requested
     * channelInfo.second (the live room id).
     */
    val roomCache = MemoryCacheHelper<LiveRoomDataModel>()

    /**
     * Passing usingCache = false empties the cache first, which forces a network fetch. The
     * fetched room then replaces whatever was cached, so later calls with usingCache = true can
     * reuse it.
     */
    override suspend fun getLiveRoom(channelInfo: Pair<String, String>, usingCache: Boolean): CheckJoinResultType {
        if (!usingCache) {
            roomCache.clear()
        }

        // A cached room is returned only when its id matches. For example, with room "A" cached, a
        // request for ("ch1", "B") falls through to the network, and on success room B replaces A.
        roomCache.get()?.let {
            if (it.id == channelInfo.second) {
                return it.toLiveRoomInfo()
            }
        }

        // The channel id from channelInfo.first is sent twice, once as headerChannelId and once as
        // channelId.
        channelApiService.getLiveRoom(
            liveRoomId = channelInfo.second,
            headerChannelId = channelInfo.first,
            channelId = channelInfo.first
        ).let { result ->
            when (val value = result.toResult(LiveRoomError.Companion::convert)) {
                is ApiResult.Failure -> {
                    when (val error = value.error) {
                        LiveRoomError.NotFoundLiveRoom -> {
                            // Not-found and unexpected errors both become generic AppExceptions
                            // built from a message string. Banned users and target restrictions
                            // get their own LiveException types.
                            throw AppExceptionFactory.fromMessage("NotFoundLiveRoom")
                        }
                        LiveRoomError.BannedUser -> {
                            throw LiveException.BannedUser
                        }
                        is LiveRoomError.NotTargets -> {
                            // mapNotNull drops any target for which parseTarget returns null, so
                            // the exception may list fewer targets than the server sent.
                            throw LiveException.NotTargets(error.targets.mapNotNull { it.parseTarget() })
                        }
                        is LiveRoomError.UnExceptedError -> {
                            throw AppExceptionFactory.fromMessage(error.message)
                        }
                    }
                }
                is ApiResult.Success -> {
                    val liveRoom = value.data!!.liveRoom
                    // Saving here is what lets a later getLiveRoom for this same id skip the
                    // network.
                    roomCache.save(liveRoom)
                    return liveRoom.toLiveRoomInfo()
                }
            }
        }
    }

    /**
     * Returns normally only when the server reports success. Every failure branch throws, so
     * callers can treat a normal return as permission to create a room.
     */
    override suspend fun checkCreate(channelId: String) {
        channelApiService.checkCreateRoom(
            headerChannelId = channelId,
            channelId = channelId,
        ).let {
            when (val value = it.toResult(CheckCreateLiveRoomError.Companion::convert)) {
                is ApiResult.Failure -> {
                    when (val error = value.error) {
                        is CheckCreateLiveRoomError.AlreadyHasLiveRoomInThisChannel -> {
                            // Carries the id of the room that already exists in this channel. The
                            // other-channel case carries no id.
                            throw LiveException.AlreadyThisChannel(error.liveRoomId)
                        }
                        CheckCreateLiveRoomError.AlreadyHasLiveRoomInOtherChannel -> {
                            throw LiveException.AlreadyOtherChannel
                        }
                        is CheckCreateLiveRoomError.UnExceptedError -> throw AppExceptionFactory.fromMessage(error.message)
                    }
                }
                is ApiResult.Success -> {}
            }
        }
    }

    /**
     * Creates a room with the given title and targets, caches it, and returns it. The cast means
     * toLiveRoomInfo must produce a BroadcastRoom for a newly created room; otherwise Kotlin
     * raises ClassCastException.
     */
    override suspend fun createLiveRoom(
        channelId: String,
        title: String,
        targets: List<String>
    ): BroadcastRoom {
        channelApiService.createLiveRoom(
            headerChannelId = channelId,
            body = CreateLiveRoomRequest(
                title = title,
                channelId = channelId,
                targets = targets
            ),
        ).let { result ->
            return when (val value = result.toResult(CreateLiveRoomError.Companion::convert)) {
                is ApiResult.Failure -> {
                    when (val code = value.error) {
                        is CreateLiveRoomError.AccessDeniedByLiveAccessible -> {
                            // Both access-denied errors pass their target lists through
                            // parseTarget, and any entries it cannot parse are left out of the
                            // exception.
                            throw LiveException.AccessDeniedByLiveAccessible(code.liveAccessible.mapNotNull { it.parseTarget() })
                        }
                        is CreateLiveRoomError.AccessDeniedByUnusedTarget -> {
                            throw LiveException.AccessDeniedByUnusedTarget(code.targets.mapNotNull { it.parseTarget() })
                        }
                        is CreateLiveRoomError.AlreadyHasLiveRoomInThisChannel -> {
                            throw LiveException.AlreadyThisChannel(code.liveRoomId)
                        }
                        CreateLiveRoomError.AlreadyHasLiveRoomInOtherChannel -> {
                            throw LiveException.AlreadyOtherChannel
                        }
                        is CreateLiveRoomError.UnExceptedError -> {
                            throw AppExceptionFactory.fromMessage(code.message)
                        }
                    }
                }
                is ApiResult.Success -> {
                    // apply stores the room in roomCache and passes the same room on to
                    // toLiveRoomInfo, so the cached model and the returned value come from one
                    // response.
                    value.data!!.liveRoom.apply {
                        roomCache.save(this)
                    }.toLiveRoomInfo() as BroadcastRoom
                }
            }
        }
    }

    /**
     * Starts the existing room identified by channelInfo.second. Unlike createLiveRoom, the
     * returned room is not written to roomCache, so a cached copy keeps its earlier state until
     * refetched with usingCache = false.
     */
    @Throws(AppException::class)
    override suspend fun createLiveEvent(
        channelInfo: Pair<String, String>,
        size: Pair<Number, Number>
    ): BroadcastRoom {
        // size.first becomes width and second becomes height.
        // Number.toInt truncates, so 2.9 is sent as 2.
        channelApiService.startLiveRoom(
            headerChannelId = channelInfo.first,
            liveRoomId = channelInfo.second,
            body = StartLiveRoomRequest(
                channelId = channelInfo.first,
                width = size.first.toInt(),
                height = size.second.toInt(),
            )
        ).let {
            return when (val value = it.toResult(StartLiveRoomError.Companion::convert)) {
                is ApiResult.Failure -> {
                    // The start endpoint has a single error case, so every failure becomes an
                    // AppException carrying the server message.
                    when (val error = value.error) {
                        is StartLiveRoomError.UnExceptedError -> {
                            throw AppExceptionFactory.fromMessage(error.message)
                        }
                    }
                }
                is ApiResult.Success -> value.data!!.liveRoom.toLiveRoomInfo() as BroadcastRoom
            }
        }
    }

    /**
     * Ends the room and returns Unit on success. The cache is left untouched, so a later cached
     * getLiveRoom for this id can still return the pre-end room.
     */
    override suspend fun closeLiveRoom(channelInfo: Pair<String, String>) {
        channelApiService.endLiveRoom(
            headerChannelId = channelInfo.first,
            liveRoomId = channelInfo.second,
            body = EndLiveRoomRequest(
                channelId = channelInfo.first
            )
        ).let {
            when (val value = it.toResult(EndLiveRoomError.Companion::convert)) {
                is ApiResult.Failure -> {
                    when (val error = value.error) {
                        EndLiveRoomError.AlreadyEnded -> {
                            // A room that has already ended is reported as an error with the
                            // message "AlreadyEnded" rather than treated as success.
                            throw AppExceptionFactory.fromMessage("AlreadyEnded")
                        }
                        is EndLiveRoomError.UnExceptedError -> {
                            throw AppExceptionFactory.fromMessage(error.message)
                        }
                    }
                }
                is ApiResult.Success -> return
            }
        }
    }

    /**
     * Reports the broadcast state to the server by sending the PublishType's value. This method
     * returns nothing and does not read or write roomCache.
     */
    @Throws(AppException::class)
    override suspend fun notifyBroadcasting(channelId: String, liveRoomId: String, type: PublishType) {
        channelApiService.streamingLiveRoom(
            headerChannelId = channelId,
            liveRoomId = liveRoomId,
            body = StreamingLiveRequest(
                channelId = channelId,
                type = type.value,
            )
        ).let {
            when (val value = it.toResult(StreamingLiveError.Companion::convert)) {
                is ApiResult.Failure -> {
                    // As with starting a room, the only failure case is UnExceptedError, and it is
                    // rethrown as an AppException built from the server's message.
                    when (val error = value.error) {
                        is StreamingLiveError.UnExceptedError -> {
                            throw AppExceptionFactory.fromMessage(error.message)
                        }
                    }
                }
                is ApiResult.Success -> return
            }
        }
    }


}
