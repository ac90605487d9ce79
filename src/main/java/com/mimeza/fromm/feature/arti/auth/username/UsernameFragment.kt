/*
 * Collects a username and a terms agreement, turning each UI event into an action for the
 * screen-scoped UsernameViewModel and rendering what it sends back. setupViews attaches the input
 * box and a keyboard listener to the keyboard observer and wires the widget callbacks.
 * setupListeners redraws the button and error views from the state flow, and setupObservers acts
 * on one-off effects such as navigation, opening a page, loading and errors. Both flows are
 * collected only while the view lifecycle is at least STARTED. Errors and the chosen username go
 * to the activity-scoped AuthViewModel, so they outlive this screen.
 */
package com.mimeza.fromm.feature.arti.auth.username

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.core.base.common.fragment.BackPressBindingFragment
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.auth.ShowErrorAction
import com.mimeza.fromm.feature.arti.auth.UpdateUsernameAction
import com.mimeza.fromm.feature.arti.auth.AuthViewModel
import com.mimeza.fromm.feature.arti.auth.password.KeyboardListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.UsernameBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.hide
import ui.show
import util.findKeyboardObserver
import util.setLoadingVisible

@Suppress("NAME_SHADOWING", "TooManyFunctions")
@AndroidEntryPoint
class UsernameFragment :
    BackPressBindingFragment<UsernameBinding>() {
    /**
     * Shared with the host activity, so the username and error handling here reach the rest of the
     * auth flow.
     */
    private val authViewModel: AuthViewModel by activityViewModels()
    val usernameViewModel: UsernameViewModel by viewModels()

    /**
     * Built once per fragment instance, so the object added to the observer in setupViews is the
     * same one removed in onDestroyView.
     */
    private val keyboardListener = KeyboardListener(this, 1)

    /** The activity's view model factory builds this screen's view models too (it has no component of its own). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun createBinding(): UsernameBinding {
        return UsernameBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Throws if the binding is not set, so this must only run while the view exists.
        val binding = _binding!!

        // 키보드 뷰 등록
        val keyboardObserver = findKeyboardObserver(this)
        val inputBox = binding.inputBox
        // Detaches the box from whatever observer it was attached to before, so a recreated view
        // does not stay registered on a stale observer or get added twice.
        inputBox.keyboardObserver?.listeners?.remove(inputBox)
        inputBox.keyboardObserver = keyboardObserver
        keyboardObserver?.addListener(inputBox)

        // 키보드 상태 감지자 등록
        findKeyboardObserver(this)?.addListener(keyboardListener)

        binding.inputBox.setOnTextChangedListener { text, _, _, _ ->
            onInputTextChanged(text.toString())
        }

        binding.btnOk.setOnClickListener {
            onNextClicked()
        }

        binding.toolbar.setBackClickListener {
            onBackButtonClicked()
        }

        binding.viewTerms.setOnClickListener {
            onTermsTextClicked()
        }

        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            onAgreeCheckedChange(isChecked)
        }
    }

    override fun setupObservers() {
        usernameViewModel.effectFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    UsernameAccepted -> {
                        navigateToNextScreen()
                    }

                    ExitScreen -> {
                        navigateUp()
                    }

                    is OpenWebEffect -> {
                        // startActivity throws when no app can handle the URL; the failure is
                        // recorded instead of crashing the screen.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    ShowError -> {
                        authViewModel.handleAction(ShowErrorAction)
                    }

                    ShowLoading -> {
                        setLoadingVisible(true)
                    }

                    HideLoading -> {
                        setLoadingVisible(false)
                    }

                    is UpdateUsername -> {
                        updateUsername(effect.username)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setupListeners() {
        usernameViewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                val binding = _binding!!
                // Both flags matter: for example, isButtonEnabled true with showInputBoxError true
                // still leaves the button disabled.
                binding.btnOk.isEnabled = state.isButtonEnabled && !state.showInputBoxError

                if (state.isButtonExpanded) {
                    binding.btnOk.show()
                } else {
                    binding.btnOk.hide()
                }

                // The error text and the ERROR state are set only when the error shows, but
                // visibility below follows the flag on every emission, so a cleared error hides
                // the text.
                if (state.showInputBoxError) {
                    binding.inputBox.updateState(DefaultInputBox.State.ERROR, false)
                    binding.tvError.text = getString(R.string.username_available_chars)
                }
                binding.tvError.setVisible(state.showInputBoxError)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setupExtras() {
        usernameViewModel.handleAction(BackClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the keyboard listener is removed here; the input box registration is replaced by
        // the removal in setupViews the next time the view is built.
        findKeyboardObserver(this)?.listeners?.remove(keyboardListener)
    }

    /**
     * 입력 창 텍스트 변경 핸들러
     *
     * @param input 변경된 텍스트
     */
    private fun onInputTextChanged(input: String) {
        usernameViewModel.handleAction(UsernameTextChanged(input))
    }

    /**
     * 다음 버튼 핸들러
     */
    private fun onNextClicked() {
        usernameViewModel.handleAction(ContinueClicked)
    }

    /**
     * 이용약관 텍스트 핸들러
     */
    private fun onTermsTextClicked() {
        usernameViewModel.handleAction(OpenTerms)
    }

    /**
     * 이용약관 동의 체크박스 상태 변경 핸들러
     */
    private fun onAgreeCheckedChange(isChecked: Boolean) {
        usernameViewModel.handleAction(OnClickCheckBox(isChecked))
    }

    /**
     * 뒤로가기 버튼 핸들러
     */
    private fun onBackButtonClicked() {
        // Back is routed through the view model instead of leaving directly; the exit arrives as
        // ExitScreen.
        usernameViewModel.handleAction(BackClicked)
    }

    /**
     * 다음 화면으로 이동
     */
    private fun navigateToNextScreen() {
        val bundle = Bundle()
        val navController = findNavController()
        val destination = navController.currentDestination
        // Navigating only when the current destination owns this action keeps a repeated
        // UsernameAccepted, arriving after the screen has already moved on, from making
        // NavController throw for an unknown action. The bundle passed along is empty.
        if (destination != null && destination.getAction(R.id.action_username_to_subscription) != null) {
            navController.navigate(R.id.action_username_to_subscription, bundle, null)
        }
    }

    /**
     * 유저네임 업데이트
     *
     * @param username 설정할 유저네임 값
     */
    private fun updateUsername(username: String) {
        // The username is handed to the activity-scoped model, which keeps it for later auth
        // steps.
        authViewModel.handleAction(UpdateUsernameAction(username))
    }
}
