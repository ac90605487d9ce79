package com.mimeza.fromm.data.star.repositories

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.star.source.SnapshotChatModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Firestore 스냅샷 리스너.
 *
 * 채팅 메시지의 실시간 변경사항을 Firestore에서 감지하고 처리합니다.
 * - ADDED: 신규 메시지 추가
 * - MODIFIED: 메시지 업데이트
 *
 * 변경된 메시지는 리포지토리에 전달되고 채널을 통해 전달됩니다.
 *
 * @property channel 스냅샷 변경사항을 전달할 채널
 * @property chatRepository 채팅 데이터 처리를 담당하는 리포지토리
 */
class StarChatSnapshotListener(
    private val channel: ProducerScope<SnapshotChatModel>,
    private val chatRepository: ChatRepositoryImpl,
) : EventListener<QuerySnapshot> {

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // 에러 발생 시 에러 처리
        if (error != null) {
            // The error closes the channel with that exception, so collectors end with it as the
            // cause and this listener delivers nothing further.
            channel.close(error)
            return
        }

        // 빈 데이터 처리
        if (value == null || value.isEmpty) {
            // A null or empty snapshot sends nothing, so collectors never receive an empty
            // SnapshotChatModel for it.
            return
        }

        val addSnapshots = mutableListOf<StarChatEntity>()
        val updateSnapshots = mutableListOf<StarChatEntity>()
        val documents = value.documentChanges

        documents.forEach { item ->
            val starId = item.document.data["starId"] as? String ?: return@forEach
            val userId = item.document.data["userId"] as? String ?: return@forEach
            val snapshot = with(chatRepository) { item.document.toStarChatEntity(starId, userId) } ?: return@forEach

            // 메시지를 추가 또는 업데이트 목록에 추가
            when (item.type) {
                DocumentChange.Type.ADDED -> addSnapshots.add(snapshot)
                DocumentChange.Type.MODIFIED -> updateSnapshots.add(snapshot)
                else -> return@forEach
            }
        }

        // 추가/수정 목록을 리포지토리에 비동기로 전달
        CoroutineScope(Dispatchers.IO).launch {
            chatRepository.observeStarChatUpdates(addSnapshots, updateSnapshots)
        }

        // The channel gets copies of the lists. trySend does not suspend, so if the channel cannot
        // accept this batch it is not delivered.
        channel.trySend(SnapshotChatModel(added = addSnapshots.toList(), updated = updateSnapshots.toList()))
    }

}
