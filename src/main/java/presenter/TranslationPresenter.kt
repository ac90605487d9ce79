package presenter

import app.chat.model3.TranslationItem
import com.mimeza.fromm.star.ui.chat.translation.ChatTranslationViewModel
import recycler.HolderEvent

/** Takes the language rows' taps to the translation screen's view model. */
class TranslationPresenter(val viewModel: ChatTranslationViewModel) : HolderEvent {
    fun onClickLanguage(item: TranslationItem) = viewModel.onLanguageClicked(item)
}
