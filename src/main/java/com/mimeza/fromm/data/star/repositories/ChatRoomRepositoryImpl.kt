package com.mimeza.fromm.data.star.repositories

import cache.CacheManager
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatRoomDao
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import java.util.Date
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.prefs.PreferencesHolder
import retrofit2.HttpException

/**
 * 채팅방 데이터 저장소 구현.
 *
 * 채팅방의 CRUD 작업을 처리합니다.
 * - 원격 API와 로컬 DB 간 동기화
 * - 매니저/스타별 채팅방 조회 및 관리
 * - 채팅방 설정 업데이트 (번역, 푸시, 마지막 읽음 등)
 */
class ChatRoomRepositoryImpl(
    internal val apiService: StarApiService,
    internal val cacheManager: CacheManager,
    internal val starChatRoomDao: StarChatRoomDao,
    private val preferenceStore: PreferencesHolder,
) {

    /**
     * 로컬 DB에서 채팅방 목록을 조회합니다.
     * Flow를 통해 채팅방 변경사항을 실시간으로 관찰합니다.
     *
     * @return 로컬 채팅방 목록 Flow
     */
    fun getLocalChatRooms() = flow {
        // Every list the DAO flow produces is re-emitted, so collectors keep receiving DB changes
        // until they cancel.
        this.emitAll(starChatRoomDao.getDistinctStarChatRooms())
    }

    /**
     * 매니저용 채팅방 상세 정보를 조회합니다.
     * API에서 조회 후 로컬 DB에 저장합니다.
     *
     * @param starId 조회할 스타 ID
     * @return 채팅방 상세 정보 Flow
     */
    fun getChatRoomDetailByManager(starId: String) = flow {
        // Nothing runs until the flow is collected, and each collection makes a new API call.
        val response = apiService.getChatRoomDetailByManager(starId)
        val body = response.body()

        // API 성공 시 로컬 DB에 저장 후 모델 반환
        if (response.isSuccessful && body != null) {
            // Without a cached manager id, the entity is stored with an empty userId.
            starChatRoomDao.insert(body.toEntity(userId = cacheManager.managerCache.get()?.id ?: ""))
            this.emit(response.body()?.toModel())
        } else {
            // A failed response, or a successful one with a null body, ends the flow with
            // HttpException and stores nothing.
            throw HttpException(response)
        }
    }

    /**
     * 매니저용 채팅방 목록을 조회합니다.
     * API에서 조회 후 로컬 DB에 저장합니다.
     *
     * @return 채팅방 목록 Flow
     */
    fun getChatRoomByManager() = flow {
        val response = apiService.getChatRoomByManager()
        val body = response.body()

        if (response.isSuccessful && body != null) {
            // Every room takes the same cached manager id. Rooms are written to the DB before they
            // are emitted.
            val chatRooms = body.map { it.toEntity(cacheManager.managerCache.get()?.id ?: "") }
            starChatRoomDao.insertAll(chatRooms)
            this.emit(chatRooms)
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 스타용 채팅방을 조회합니다.
     * API에서 조회 후 로컬 DB에 저장합니다.
     *
     * @return 채팅방 정보 Flow
     */
    fun getChatRoomByStar() = flow {
        val response = apiService.getChatRoomByStar()
        val body = response.body()

        if (response.isSuccessful && body != null) {
            // The star room uses the chatUser id from the star cache. It is emitted as a one-item
            // list, the same shape as the manager room list.
            val chatRoom = body.toEntity(userId = cacheManager.starCache.get()?.chatUser?.id ?: "")
            starChatRoomDao.insert(chatRoom)
            this.emit(listOf(chatRoom))
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 채팅방 이름을 업데이트합니다.
     *
     * @param starId 스타 ID
     * @param name 새 채팅방 이름
     */
    fun updateChatRoomName(starId: String, name: String) = flow {
        val response = apiService.updateChatRoomName(UpdateChatRoomNameModel(starId, name))
        if (response.isSuccessful) {
            // The local row changes only after the server accepts the update, so a failed call
            // leaves the DB as it was.
            starChatRoomDao.update(starId, name)
            emit(true)
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 번역 기능을 활성화/비활성화합니다.
     *
     * @param starId 스타 ID
     * @param code 번역 언어 코드
     * @param isTranslation 번역 활성화 여부
     */
    fun updateChatRoomTranslation(starId: String, code: String, isTranslation: Boolean) = flow {
        val response = apiService.updateChatRoomTranslation(
            UpdateChatRoomTranslationModel(starId, isTranslation, code)
        )
        if (response.isSuccessful) {
            starChatRoomDao.updateTranslation(starId, isTranslation, code)
            emit(true)
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 마지막으로 읽은 메시지 시간을 업데이트합니다.
     *
     * @param starId 스타 ID
     * @param lastReadMessageCreatedAt 마지막으로 읽은 메시지 생성 시간
     */
    fun updateLastReadMessageAt(starId: String, lastReadMessageCreatedAt: Date) = flow {
        // From the same Date, the server receives an ISO 8601 string while the DB stores a SQL
        // datetime string.
        val response = apiService.updateLastReadMessageAt(
            UpdateLastReadMessageAtModel(starId, lastReadMessageCreatedAt.toIso8601String())
        )
        if (response.isSuccessful) {
            starChatRoomDao.updateLastReadMessageAt(starId, lastReadMessageCreatedAt.toSqlDateTimeString())
            emit(true)
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 푸시 알림 설정을 업데이트합니다.
     *
     * @param starId 스타 ID
     * @param isNotification 푸시 알림 활성화 여부
     */
    fun updateChatRoomPushEnabled(starId: String, isNotification: Boolean) = flow {
        val response = apiService.updateChatRoomPushEnabled(
            UpdateChatRoomPushEnabledModel(starId, isNotification)
        )
        if (response.isSuccessful) {
            starChatRoomDao.updatePushEnabled(starId, isNotification)
            emit(true)
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 스타용 채팅방 마지막 입장 시간을 업데이트합니다.
     */
    fun updateChatRoomLastJoinedByStar() = flow {
        // Only the server is updated here. No local row changes.
        val response = apiService.updateChatRoomLastJoinedByStar()
        if (response.isSuccessful) {
            emit(true)
        } else {
            throw HttpException(response)
        }
    }

    /**
     * 매니저용 채팅방 마지막 입장 시간을 업데이트합니다.
     *
     * @param starId 스타 ID
     */
    fun updateChatRoomLastJoinedByManager(starId: String) =  flow {
        val response = apiService.updateChatRoomLastJoinedByManager(starId)
        if (response.isSuccessful) {
            emit(true)
        } else {
            throw HttpException(response)
        }
    }
}
