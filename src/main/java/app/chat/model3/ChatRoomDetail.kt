/*
 * Holds a chat room's settings: push, translation and star details, plus a database id.
 */
package app.chat.model3

/**
 * Every field has a default, so ChatRoomDetail() builds an empty instance.
 */
data class ChatRoomDetail(
        val starId: String = "",
        val chatRoomName: String = "",
        val pushEnabled: Boolean = false,
        val starNick:String = "",
        val starName:String = "",
        val starAdminName: String = "",
        val isStar:Boolean= false,
        val isTranslationEnabled:Boolean= false,
        val translationLanguageCode : String = "",
        val databaseId : Int = 0,
)
