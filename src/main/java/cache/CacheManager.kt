package cache

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ManagerModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.StarModel
import channel.ChannelItem
import com.mimeza.fromm.data.datasource.network.utils.MemoryCacheHelper

/**
 * The in-memory caches of the signed-in user's session (the star or manager, chat rooms,
 * channels); isStar picks the star or the manager endpoints.
 */
class CacheManager {
    var isStar: Boolean = false
    val isStarMode: Boolean get() = isStar

    val starCache = MemoryCacheHelper<StarModel>()
    val managerCache = MemoryCacheHelper<ManagerModel>()
    val chatRoomCache = MemoryCacheHelper<ChatRoomModel>()
    val chatRoomListCache = MemoryCacheHelper<List<ChatRoomModel>>()
    val channelListCache = MemoryCacheHelper<List<ChannelItem>>()

    /** The manager as the user repository keeps it; one cache with managerCache. */
    val managerModelCache get() = managerCache

    fun clear() {
        starCache.clear(); managerCache.clear(); chatRoomCache.clear(); chatRoomListCache.clear()
        channelListCache.clear()
    }
}
