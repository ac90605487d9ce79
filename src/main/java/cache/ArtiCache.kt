/*
 * Keeps the in-memory caches for star and manager profiles and two agency-star lists, one of them
 * inside Store, and gathers all four in helpers.
 */
package cache

import com.mimeza.fromm.data.datasource.network.model.AgencyStarDataModel
import com.mimeza.fromm.data.datasource.network.model.ManagerProfileDataModel
import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.mimeza.fromm.data.datasource.network.utils.MemoryCacheHelper

/**
 * The REST layer's in-memory caches (profile, manager, agency stars), beside the session's
 * CacheManager, which store.manager and cacheHolder.b both hold.
 */
class ArtiCache(manager: CacheManager) {
    val starProfileCache = MemoryCacheHelper<StarProfileDataModel>()
    val managerProfileCache = MemoryCacheHelper<ManagerProfileDataModel>()
    val agencyStars = MemoryCacheHelper<List<AgencyStarDataModel>>()
    val store = Store(manager)
    /**
     * Declared after store because initializers run in order; if it were moved above,
     * store.agencyStars would be read while store is still null.
     */
    val helpers: List<MemoryCacheHelper<*>> =
        listOf(starProfileCache, managerProfileCache, agencyStars, store.agencyStars)
    val cacheHolder = Holder(manager)

    var isStar: Boolean = false
    /**
     * A read-only view of isStar, which callers set directly.
     */
    val isStarMode: Boolean get() = isStar

    fun saveStarProfile(profile: StarProfileDataModel) = starProfileCache.save(profile)

    class Store(val manager: CacheManager) {
        val agencyStars = MemoryCacheHelper<List<AgencyStarDataModel>>()

        fun saveAgencyStars(list: List<AgencyStarDataModel>) = agencyStars.save(list)
    }

    /**
     * Holds the passed value, untyped, as b.
     */
    class Holder(val b: Any)
}
