package com.mimeza.fromm.star.model

/**
 * Holds only nested enums and no instance state, so it serves as a namespace for message types.
 */
class ChatMessage {
    /**
     * 채팅 메시지의 유형을 구분하는 사용자 구분값
     * FAN: 팬 사용자
     * STAR: 스타 사용자
     * STAR_ONLY: 스타 전용
     * BOT: 봇 사용자
     */
    enum class UserType {
        FAN,
        STAR,
        STAR_ONLY,
        BOT
    }

    /**
     * 채팅 메시지의 변경사항을 구분하는 타입
     * DELETED: 이미 지워진 메시지
     * UNDEFINED: 그 밖의 경우
     */
    enum class InfoType {
        DELETED,
        UNDEFINED
    }

    /**
     * Unlike ChatReply.DividerType, this also has TEXT; the two enums are separate types.
     */
    enum class DividerType {
        DATE, // 날짜 구분선
        PULL_TO_LOAD, // 당겨서 요청할 수 있는 구분선
        TEXT // 텍스트 구분선
    }

    /**
     * 텍스트 메시지의 상태를 구분하는 타입
     */
    enum class SendTextState {
        SENDING,
        ERROR,
        COMPLETE
    }

    /**
     * 보낸 음성 메시지
     */
    class SendAudio {
        /**
         * 재생 상태 타입
         * PLAYING: 재생 중
         * DONE: 재생 완료
         * PAUSE: 일시 정지
         */
        enum class PlayingState {
            PLAYING,
            DONE,
            PAUSE
        }
    }
}
