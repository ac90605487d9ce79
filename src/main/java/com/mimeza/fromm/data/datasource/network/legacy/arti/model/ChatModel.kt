package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * @property id 메세지 고유 키값
 * @property starId 스타 고유 키값
 * @property userId 유저 고유 키값
 * @property userType 유저 종류
 * @property createdAt 메세지 생성 시간
 * @property type 메세지 종류
 * @property content  채팅 값
 * @property thumbnail  썸네일 이미지 값
 * @property deleted 채팅 삭제 여부
 * @property deletedAt 채팅 지운 시간
 * @property existReply reply 존재 여부
 * @property existReplyAt reply 시간
 * @property code 채팅 코드
 * @property runningTime 재생 시간
 * @property reported 신고된 채팅인지 여부
 * @property reportedAt 신고된 시간
 * @property blocked 채팅 차단 유무
 * @property starChatId starchat id
 * @property fanNick 해당 채팅방의 닉네임
 * @property translationCode translation 키값
 * @property translatedMessage 번역된 채팅 내용
 * @property hasNick 닉네임을 가지고 있는지에 대한 유무
 */
@JsonClass(generateAdapter = true)
data class ChatModel(
    val id: String,
    val starId: String?,
    val userId: String?,
    val userType: String?,
    val createdAt: Date?,
    val type: String?,
    val content: String?,
    val thumbnail: String?,
    val deleted: Boolean?,
    val deletedAt: Date?,
    val existReply: Boolean?,
    val existReplyAt: Date?,
    val code: String?,
    val runningTime: Long?,
    val reported: Boolean?,
    val reportedAt: Date?,
    val blocked: Boolean?,
    val starChatId: String?,
    val fanNick: String,
    val translationCode: String,
    val translatedMessage: String,
    val hasNick: Boolean?
) {
    /**
     * Only id, fanNick, translationCode and translatedMessage are non-null here, and the JSON
     * adapter rejects a payload where any of them is absent or null. State is not a property, so
     * it is never read from or written to JSON.
     */
    enum class State { ADDED, UPDATE, GET}
}
