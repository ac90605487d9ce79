/*
 * An incoming fan text entry that carries translation state; its time becomes the ChatEntry date.
 */
package app.chat.model3

import java.util.Date

/**
 * translationMap may be null, so readers must handle a missing map separately from
 * translatedLanguage and showTranslatedButton.
 */
data class ReceivedTextMessage(
    override val id: String,
    val fanId: String,
    val name: String,
    val message: String,
    val time: Date,
    val profileRandomNumber: Int,
    val translationMap: Map<String, String>?,
    val translatedLanguage: String,
    val showTranslatedButton: Boolean,
    override val starId: String = ""
) : ChatEntry(time) {
    /**
     * Uses the ReceivedText label; the string is joined from pieces, so new properties must be
     * added here by hand.
     */
    override fun toString(): String =
        "ReceivedText(id=$id, fanId=$fanId, name=$name, message=$message, time=$time, " +
            "profileRandomNumber=$profileRandomNumber, translationMap=$translationMap, " +
            "translatedLanguage=$translatedLanguage, showTranslatedButton=$showTranslatedButton, starId=$starId)"
}
