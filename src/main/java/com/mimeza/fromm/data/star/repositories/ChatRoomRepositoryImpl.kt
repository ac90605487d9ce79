package com.mimeza.fromm.data.star.repositories

import cache.CacheManager
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatRoomDao
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import app.prefs.PreferencesHolder

/**
 * 채팅방 데이터 저장소 구현.
 *
 * 채팅방의 CRUD 작업을 처리합니다 (each operation is an extension in ChatRoomRepositoryImpl*.kt).
 * - 원격 API와 로컬 DB 간 동기화
 * - 매니저/스타별 채팅방 조회 및 관리
 * - 채팅방 설정 업데이트 (번역, 푸시, 마지막 읽음 등)
 */
class ChatRoomRepositoryImpl(
    internal val apiService: StarApiService,
    internal val cacheManager: CacheManager,
    internal val starChatRoomDao: StarChatRoomDao,
    internal val preferenceStore: PreferencesHolder,
)
