/*
 * Defines error texts as delegated properties, so each read picks the text for the JVM default
 * locale at that moment instead of caching one language.
 */
package app.localization

object ErrorMessages {
    val UNAUTHORIZED by LocalizedString(
        fallback = "Invalid authentication.",
        variant = 0,
        japanese = "無効な認証です。",
        korean = "잘못된 인증입니다."
    )

    val ARTI_NOT_FOUND by LocalizedString(
        fallback = "Arti information could not be found.",
        variant = 0,
        japanese = "アーティ情報が見つかりません。",
        korean = "아티 정보를 찾을 수 없습니다."
    )

    val UNKNOWN_ERROR by LocalizedString(
        fallback = "Unknown error occurred.",
        variant = 0,
        japanese = "不明なエラーです。",
        korean = "알 수 없는 오류입니다."
    )
}
