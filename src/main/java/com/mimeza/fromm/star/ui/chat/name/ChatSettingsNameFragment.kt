/*
 * Renames a chat from its settings screen. The activity-scoped ChatViewModel supplies the star id
 * and the current room name, and the star id is copied into this screen's own view model. Typed
 * text, save taps and back taps go to that screen view model, which answers through two flows.
 * Validation states toggle the toolbar save text and the character counter. Events either write
 * the new name into the activity's current chat and navigate up, or only navigate up.
 */
package com.mimeza.fromm.star.ui.chat.name

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import binding.ChatSettingsNameBinding
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import event.NameEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state.NameValidationState

/**
 * Used only as the second number in the counter text, never to cut the input here.
 */
private const val MAX_NAME_LENGTH = 20

@AndroidEntryPoint
class ChatSettingsNameFragment :
    Hilt_ChatSettingsNameFragment<
        ChatSettingsNameBinding,
        ChatSettingsNameViewModel
        >() {

    // Activity-scoped, so it is the same instance the hosting activity holds, along with its star
    // id and chat room state.
    private val chatViewModel: ChatViewModel by activityViewModels()

    // Scoped to this fragment, so its state goes away with the fragment.
    private val nameViewModel: ChatSettingsNameViewModel by viewModels()

    override val viewModel: ChatSettingsNameViewModel
        get() = nameViewModel

    override fun createBinding(): ChatSettingsNameBinding = ChatSettingsNameBinding.inflate(layoutInflater)

    override fun setupObservers() = Unit

    override fun onViewReady() {
        // The name view model gets the star id only through this copy.
        viewModel.starId = chatViewModel.starId
    }

    override fun initViewModel() {
        // Touches the shared view model so that it is created with the activity.
        chatViewModel
    }

    override fun observeState() {
        with(viewModel) {
            // Keeps the base class's observers before adding this screen's two collectors.
            super.observeState()

            viewModel.nameValidationFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    when (state) {
                        is NameValidationState.Typing -> binding!!.apply {
                            with(toolbar) {
                                setRightTextVisibility(true)
                            }
                            countText.apply {
                                text = String.format(
                                    root.context.getString(R.string.name_count),
                                    state.length,
                                    MAX_NAME_LENGTH
                                )
                                setVisible(true)
                            }
                        }
                        // Cleared hides the save text and resets the count to 0, but leaves the
                        // counter's visibility unchanged.
                        NameValidationState.Cleared -> binding!!.apply {
                            toolbar.setRightTextVisibility(false)
                            countText.text = String.format(
                                root.context.getString(R.string.name_count),
                                0,
                                MAX_NAME_LENGTH
                            )
                        }
                        NameValidationState.Prefilled -> binding!!.apply {
                            // Reads the room state once, so a later rename elsewhere will not
                            // refill the box.
                            val chatRoomDetail = chatViewModel.chatRoomState.value
                            val chatName = chatRoomDetail.chatRoomName
                            inputBox.setInputText(chatName)

                            countText.text = String.format(
                                root.context.getString(R.string.name_count),
                                chatName.length,
                                MAX_NAME_LENGTH
                            )

                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        is NameEvent.Save -> {
                            // If the host is not a ChatActivity the name is not applied, yet the
                            // screen still navigates up.
                            val newName = event.name
                            (requireActivity() as? ChatActivity)?.updateCurrentChat { current ->
                                current.copy(chatRoomName = newName)
                            }
                            navigateUp()
                        }

                        NameEvent.Close -> {
                            navigateUp()
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

        }
    }

    override fun initView() = binding!!.run {

        with(toolbar) {
            setBackClickListener {
                viewModel.backBtnClicked()
            }

            // Falls back to empty text when the fragment has no context.
            val toolbarText = this@ChatSettingsNameFragment.context?.getString(R.string.save) ?: ""
            setRightText(text = toolbarText)
            setRightTextClickListener {
                // Reads the box at click time and leaves any checking to updateName.
                val name = this@ChatSettingsNameFragment.binding!!.inputBox.getInputText()
                viewModel.updateName(name)

            }
        }

        // NAME TEXT CHANGE LISTENER
        inputBox.setOnTextChangedListener { text, _, _, _ ->
            viewModel.textChange(text = text.toString())
        }

        updateButton.setOnClickListener(UpdateNameClickListener(this@ChatSettingsNameFragment))

    }


}
