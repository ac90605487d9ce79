/*
 * Keeps the state of a chat translation settings screen: whether translation is on and which
 * language is picked. load builds the language list from TranslationLanguage, and both load and
 * onLanguageClicked go through buildLanguageItems, which replaces the shared languages property
 * and returns a header-led list published in state. backButtonClicked reads that property to send
 * a TranslateRequest, while switchCheckedChanged stores the flag and sends a SwitchEvent.
 */
package com.mimeza.fromm.star.ui.chat.translation

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.star.utils.TranslationLanguage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import translationevent.SwitchEvent
import translationevent.TranslateRequest
import app.chat.model3.Header
import app.chat.model3.TranslationItem
import translationstate.TranslationState

class ChatTranslationViewModel : CommonUiViewModel() {

    companion object {
        // A checked language is unchecked, the one matching selectedCode gets checked; a header leads the list.
        private fun buildLanguageItems(model: ChatTranslationViewModel, selectedCode: String): List<Any> {
            // The header sits at index 0, so with N languages the returned list has N + 1 entries.
            val item = mutableListOf<Any>(Header())
            val languages = mutableListOf<TranslationItem>()
            model.languages.forEach {
                if (it.isChecked) {
                    languages.add(it.copy(isChecked = false))
                }
                else if (it.code == selectedCode) {
                    languages.add(it.copy(isChecked = true))
                }
                else {
                    languages.add(it)
                }
            }
            item.addAll(languages)
            // Storing the rebuilt list is what lets backButtonClicked later find the checked code.
            model.languages = languages
            return item
        }
    }


    var translationEnabled = false
        set(value) {
            field = value
        }

    /**
     * Starts with an empty code and an empty list until load publishes real items.
     */
    val mutableState: MutableStateFlow<TranslationState> = MutableStateFlow(TranslationState("", listOf()))
    val state = mutableState.asStateFlow()
    var languages = listOf<TranslationItem>()

    /**
     * With default settings a shared flow keeps no replay, so a request emitted while nothing
     * collects is lost.
     */
    val mutableTranslateRequests = MutableSharedFlow<TranslateRequest>()
    val translateRequests = mutableTranslateRequests.asSharedFlow()

    val mutableSwitchEvents = MutableSharedFlow<SwitchEvent>()
    val switchEvents = mutableSwitchEvents.asSharedFlow()


    fun onLanguageClicked(item: TranslationItem) {
        viewModelScope.launch {
            val itemList = buildLanguageItems(this@ChatTranslationViewModel, item.code)
            mutableState.emitIfChanged(TranslationState(item.code, itemList))
        }
    }

    fun backButtonClicked() {
        viewModelScope.launch {
            // Korean is used when no language is checked
            val selectedCode = languages.firstOrNull { it.isChecked }?.code ?: "ko"
            mutableTranslateRequests.emit(TranslateRequest(translate = translationEnabled, selectedCode))
        }
    }

    fun switchCheckedChanged(isChecked: Boolean) {
        viewModelScope.launch {
            translationEnabled = isChecked
            mutableSwitchEvents.emit(SwitchEvent(isChecked))
        }
    }

    fun load(enabled: Boolean, code: String) {
        viewModelScope.launch {
            translationEnabled = enabled

            val languages = mutableListOf<TranslationItem>()
            TranslationLanguage.entries.forEach {
                languages.add(TranslationItem(it.displayName, it.code))
            }
            // Assigned before buildLanguageItems, which reads and replaces this property; the
            // local list shadows it, hence the qualified name.
            this@ChatTranslationViewModel.languages = languages

            val languageItems = buildLanguageItems(this@ChatTranslationViewModel, code)
            mutableState.emitIfChanged(TranslationState(selectedCode = code, languageItems))
        }
    }
}
