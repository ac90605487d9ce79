/*
 * Provides the signed-in user in one of two shapes, chosen by the cache's star mode flag: a star
 * profile converted with toUserProfile, or a Manager. Each read checks its profile cache first and
 * calls the matching profile endpoint only on a miss. It saves the result so the next call is
 * served from cache. Profile updates go to the server first and, once accepted, are copied into
 * the cached star profile. API failures surface as exceptions carrying the error's text.
 */
package com.mimeza.fromm.data.repositories.arti

import auth.model.Manager
import auth.model.Profile
import auth.model.User
import cache.ArtiCache
import cache.CacheManager
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.ManagerProfileError
import com.mimeza.fromm.data.datasource.network.body.StarProfileError
import com.mimeza.fromm.data.datasource.network.body.StarProfileRequest
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ManagerModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import repository.UserRepository
import converter.toUserProfile

internal class UserRepositoryImpl(
    private val appApiService: AppApiService,
    private val cacheDataSource: ArtiCache
) : arti.UserRepository {
    /**
     * Checks the same cache that getUser reads for the current mode, so true means getUser will
     * answer without a network call.
     */
    override fun hasCachedUser(): Boolean =
        if (cacheDataSource.isStarMode) cacheDataSource.starProfileCache.get() != null
        else cacheDataSource.managerProfileCache.get() != null

    override suspend fun getUser(): User {
        return if (cacheDataSource.isStarMode) {
            cacheDataSource.starProfileCache.get()?.let {
                it.toUserProfile()
            } ?: run {
                // This return leaves getUser directly from inside run. On a miss, the fetched
                // profile is saved and then converted the same way a cached one would be.
                return appApiService.getStarProfile().toResult(StarProfileError.Companion::convert).let {
                    when (it) {
                        is ApiResult.Failure -> throw Exception(it.error.toString())

                        is ApiResult.Success -> {
                            //Store user profile
                            cacheDataSource.saveStarProfile(it.data!!.profile)
                            it.data.profile.toUserProfile()
                        }
                    }
                }
            }
        } else {
            // A cached manager profile with no push token yields an empty string, not null.
            cacheDataSource.managerProfileCache.get()?.let {
                Manager(
                    id = it.id,
                    username = it.username,
                    pushToken = it.pushToken ?: "",
                )
            } ?: run {
                return appApiService.getManagerProfile()
                    .toResult(ManagerProfileError.Companion::convert).let {
                        when (it) {
                            is ApiResult.Failure -> throw Exception(it.error.toString())

                            is ApiResult.Success -> {
                                val profile = it.data!!.profile
                                // Saved to the manager profile cache, which hasCachedUser and
                                // later getUser calls check before calling the network.
                                cacheDataSource.managerProfileCache.save(profile)

                                // The manager is also kept in the shared cache manager
                                (cacheDataSource.cacheHolder.b as CacheManager).managerModelCache.save(
                                    ManagerModel(profile.id, profile.username, "")
                                )

                                Manager(
                                    id = profile.id,
                                    username = profile.username,
                                    pushToken = profile.pushToken ?: "",
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * Sends all five editable fields. The cached star profile is updated only after the server
     * accepts them. If no star profile is cached, nothing is stored, so the next star-mode getUser
     * fetches fresh data from the network.
     */
    override suspend fun updateUserProfile(profile: Profile) {
        appApiService.updateStarProfile(
            StarProfileRequest(
                nick = profile.nick,
                backgroundUrl = profile.backgroundUrl,
                profileUrl = profile.profileUrl,
                profileUrlThumbnail = profile.profileUrlThumbnail,
                statusMessage = profile.statusMessage
            )
        ).toResult(StarProfileError.Companion::convert).let {
            when (it) {
                is ApiResult.Failure -> throw Exception(it.error.toString())
                is ApiResult.Success -> {
                    //========================CACHE======================
                    cacheDataSource.starProfileCache.get()?.let { profileModel ->
                        cacheDataSource.saveStarProfile(
                            profileModel.copy(
                                nick = profile.nick,
                                profileUrl = profile.profileUrl,
                                profileUrlThumbnail = profile.profileUrlThumbnail,
                                statusMessage = profile.statusMessage,
                                backgroundUrl = profile.backgroundUrl,
                            )
                        )
                    }
                }
            }
        }
    }

}
