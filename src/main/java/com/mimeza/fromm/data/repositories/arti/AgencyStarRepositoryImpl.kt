/*
 * Fetches agency stars from the API, maps them to domain models and keeps a cached list in step in
 * two places, the cache's own list and its store. The list call reads the cache first and goes to
 * the network only when nothing is cached. The single-item call always fetches and then patches
 * that cached list. Failures become exceptions: an "UNAUTHORIZED" message maps to an authorization
 * failure, and any other unexpected error maps to a generic one.
 */
package com.mimeza.fromm.data.repositories.arti

import cache.ArtiCache
import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.AgencyStarError
import com.mimeza.fromm.data.datasource.network.body.AgencyStarsError
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.domain.arti.exceptions.AppException
import mapping.toAgencyStar
import mapping.toAgencyStars
import model.AgencyStar
import repository.AgencyStarRepository

class AgencyStarRepositoryImpl(
    private val appApiService: AppApiService,
    private val cacheDataSource: ArtiCache,
) : AgencyStarRepository {

    override suspend fun getAgencyStar(id: String?): AgencyStar {
        // A null id is sent as an empty string.
        val apiResult = appApiService.getAgencyStar(id.orEmpty()).toResult(AgencyStarError::convert)
        return when (apiResult) {
            is ApiResult.Success -> {
                val agencyStar = apiResult.data!!.agencyStar
                // Replace the cached entry with the same id, if one is cached
                val currentList = cacheDataSource.agencyStars.get()?.toMutableList() ?: mutableListOf()
                // Only an entry already in the list is swapped. A star not yet cached is not
                // added, and with no cached list nothing is saved. Example: cached [A, B, C] and a
                // fresh B' give [A, B', C].
                val indexToReplace = currentList.indexOfFirst { it.id == agencyStar.id }
                if (indexToReplace >= 0) {
                    currentList[indexToReplace] = agencyStar
                    // Both the in-memory list and the store are written, so they hold the same
                    // list.
                    cacheDataSource.agencyStars.save(currentList)
                    cacheDataSource.store.saveAgencyStars(currentList)
                }
                agencyStar.toAgencyStar()
            }

            is ApiResult.Failure -> when (val error = apiResult.error) {
                is AgencyStarError.UnExceptedError -> {
                    throw if (error.message == "UNAUTHORIZED") AppException.AuthorizationFailed else AppException.UnexpectedError
                }

                is AgencyStarError.StarNotFound -> {
                    // A missing star surfaces as an ApiException with code 4006 rather than as an
                    // AppException.
                    throw ApiException(4006L, "Arti not found")
                }
            }
        }
    }

    override suspend fun getAgencyStars(): List<AgencyStar> {
        // A cached list, even an empty one, is returned without any network call; only a null
        // cache leads to a fetch.
        cacheDataSource.agencyStars.get()?.let { return it.toAgencyStars() }

        val apiResult = appApiService.getAgencyStars().toResult(AgencyStarsError::convert)
        return when (apiResult) {
            is ApiResult.Success -> {
                val data = apiResult.data!!.agencyStars
                // The raw response list is cached before mapping, so later cached reads map it
                // again.
                cacheDataSource.agencyStars.save(data)
                cacheDataSource.store.saveAgencyStars(data)
                data.toAgencyStars()
            }

            is ApiResult.Failure -> when (val error = apiResult.error) {
                is AgencyStarsError.UnExceptedError -> {
                    throw if (error.message == "UNAUTHORIZED") AppException.AuthorizationFailed else AppException.UnexpectedError
                }
            }
        }
    }
}
