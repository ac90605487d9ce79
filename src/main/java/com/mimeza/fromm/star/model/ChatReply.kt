package com.mimeza.fromm.star.model

/**
 * 채팅 답글
 */
class ChatReply {
    /**
     * 구분선 타입
     * DATE: 날짜 구분선
     * PULL_TO_LOAD: 당겨서 요청할 수 있는 구분선
     */
    enum class DividerType {
        /**
         * There is no TEXT value here, unlike ChatMessage.DividerType.
         */
        DATE,
        PULL_TO_LOAD
    }
}
