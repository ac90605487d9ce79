/*
 * Shows a screen where the user turns chat translation on or off and picks a language. Starting
 * values come from the shared chat view model's chatRoomState and are passed to the fragment's own
 * view model through load. That model then emits list state, translate requests and switch events.
 * The fragment feeds the items to the adapter's differ and copies the selected code and enabled
 * flag into ChatActivity's current chat. A translate request also writes to the shared chat view
 * model and leaves the screen.
 */
package com.mimeza.fromm.star.ui.chat.translation

import builder.AdapterBuilder
import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.ChatTranslationBinding
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.translation.holder.ChatTranslationHeaderViewHolder
import com.mimeza.fromm.star.ui.chat.translation.holder.ChatTranslationLanguageViewHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatListViewModel
import app.chat.model3.Header
import app.chat.model3.TranslationItem
import presenter.TranslationPresenter
import translationevent.SwitchEvent
import translationevent.TranslateRequest
import translationstate.TranslationState

class ChatTranslationFragment :
    ChatTranslationFragmentBase<ChatTranslationBinding, ChatTranslationViewModel>() {

    private lateinit var backCallback: ChatTranslationBackCallback

    override val viewModel: ChatTranslationViewModel by viewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Both row types get this one presenter, so clicks from language rows and header rows all
     * reach the same view model.
     */
    private val holderEvent by lazy {
        TranslationPresenter(viewModel)
    }

    override fun createBinding(): ChatTranslationBinding = ChatTranslationBinding.inflate(layoutInflater)
    /**
     * The adapter is lazy, so it is built on first access, which is the assignment in setupViews.
     */
    private val adapter: ChatListViewModel by lazy {
        val builder = AdapterBuilder(21)
        builder.add(
            TranslationItem::class,
            ChatTranslationLanguageViewHolder.factory,
            holderEvent,
            ChatTranslationLanguageViewHolder.CREATOR
        )
        builder.add(
            Header::class,
            ChatTranslationHeaderViewHolder.factory,
            holderEvent,
            ChatTranslationHeaderViewHolder.CREATOR
        )
        ChatListViewModel(builder)
    }

    override fun setupViews() {
        binding.toolbar.setBackClickListener {
            viewModel.backButtonClicked()
        }
        val rv = binding.recyclerLanguage
        rv.adapter = adapter
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // This reads the enabled flag once as a snapshot. The language list starts visible only
        // when the switch starts checked.
        val initialEnabled = chatViewModel.chatRoomState.value.isTranslationEnabled
        binding.translationSwitch.apply {
            isChecked = initialEnabled
        }
        binding.recyclerLanguage.setVisible(initialEnabled)

        // The listener is attached after isChecked is set, so setting the starting value does not
        // trigger it.
        binding.translationSwitch.setOnCheckedChangeListener(TranslationSwitchListener(this))
    }

    override fun setupObservers() {
        // The language code and enabled flag are read once here as a snapshot and handed to load;
        // the shared state is not observed after that.
        val lang = chatViewModel.chatRoomState.value.translationLanguageCode
        val enabled = chatViewModel.chatRoomState.value.isTranslationEnabled
        viewModel.load(enabled, lang)
    }

    override fun onViewReady() {
        // Makes sure the shared chat view model is created.
        chatViewModel
    }

    override fun setupListeners() {
        super.setupListeners()
        // Collection pauses when the view drops below STARTED and restarts when it returns. An
        // empty item list is ignored, so neither the adapter nor the activity's chat is touched
        // until items exist.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                if (state.items.isNotEmpty()) {
                    adapter.differ.submitList(state.items)

                    (requireActivity() as? ChatActivity)?.updateCurrentChat {
                        it.copy(translationLanguageCode = state.selectedCode)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel.translateRequests
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                if (event is TranslateRequest) {
                    // The shared chat view model is updated before navigateUp, so the new code and
                    // flag are already stored when this screen closes.
                    chatViewModel.updateTranslation(event.code, event.translate)
                    navigateUp()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.switchEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                if (event is SwitchEvent) {
                    val visible = event.isChecked
                    val rv = binding.recyclerLanguage
                    // The checked state both shows or hides the language list and becomes the
                    // chat's isTranslationEnabled value.
                    rv.setVisible(visible)

                    (requireActivity() as? ChatActivity)?.updateCurrentChat {
                        it.copy(isTranslationEnabled = visible)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backCallback = ChatTranslationBackCallback(this)
        // Registering with this fragment as the lifecycle owner limits the callback to the
        // fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }
}
