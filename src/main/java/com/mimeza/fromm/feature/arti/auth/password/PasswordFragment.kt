/*
 * Runs the password step of sign-in. It turns password edits and confirm clicks into actions on
 * PasswordViewModel, draws that model's state and reacts to its one-off effects. The confirm
 * action takes the username from the activity-scoped AuthViewModel. Effects switch the loading
 * indicator, pass internal errors to AuthViewModel, store the signed resource values in
 * CommonUtils, or open HomeActivity on LoginSuccess. The Hilt component wiring is done by hand
 * below: attaching creates a wrapped context and injects homeFeature once, and the fragment's
 * context and layout inflater are served through that wrapper.
 */
package com.mimeza.fromm.feature.arti.auth.password

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.common.ui.view.DefaultInputBox
import com.mimeza.fromm.core.base.common.fragment.BackPressBindingFragment
import com.mimeza.fromm.feature.arti.auth.AuthActivity
import com.mimeza.fromm.feature.arti.auth.AuthViewModel
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.auth.ShowErrorAction
import com.mimeza.fromm.star.FragmentComponentImpl
import com.mimeza.fromm.star.ui.home.HomeActivity
import com.mimeza.fromm.star.ui.home.HomeNavigation
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.FragmentPasswordBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util2.CommonUtils
import app.util.AndroidUtils
import ui.hide
import ui.show
import util.findKeyboardObserver
import util.setLoadingVisible

class PasswordFragment :
    BackPressBindingFragment<FragmentPasswordBinding>(),
    GeneratedComponentManager<Any> {

    @Inject
    lateinit var homeFeature: HomeNavigation

    /**
     * Scoped to the hosting activity, so the username and error handling are shared beyond this
     * fragment.
     */
    val authViewModel by activityViewModels<AuthViewModel>()
    val viewModel by viewModels<PasswordViewModel>()

    /**
     * Registered with the keyboard observer in setupViews and removed again in onDestroyView.
     */
    private val listener = KeyboardListener(this, 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    /**
     * Both onAttach overloads call ensureComponentContext and inject, whose null check and
     * injected flag turn the second call into a no-op. The check stops a re-attach to a different
     * activity while componentContext still wraps the old one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        check(componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureComponentContext()
        inject()
    }

    override fun createBinding() = FragmentPasswordBinding.inflate(layoutInflater)

    override fun setupViews() = with(binding) {
        // Move the input box from its previous keyboard controller to the current one
        val keyboardObserver = findKeyboardObserver(this@PasswordFragment)
        inputPassword.keyboardObserver?.listeners?.remove(inputPassword)
        inputPassword.keyboardObserver = keyboardObserver
        keyboardObserver?.addListener(inputPassword)
        keyboardObserver?.addListener(listener)
        inputPassword.setOnTextChangedListener { text, _, _, _ ->
            viewModel.handleAction(OnPasswordChanged(text.toString()))
        }
        btnConfirm.setOnClickListener {
            keyboardObserver?.hide()
            // The username is read from the auth state at click time.
            viewModel.handleAction(OnClickConfirmButton(authViewModel.stateFlow.value.username))
        }
        toolbar.setBackClickListener { navigateUp() }
    }

    override fun setupObservers() {
        // flowWithLifecycle collects only while the view is at least STARTED, and launchIn on the
        // view lifecycle scope cancels collection when the view is destroyed.
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    HideLoading -> setLoadingVisible(false)
                    ShowLoading -> setLoadingVisible(true)
                    LoginSuccess -> {
                        // Assumes the host is AuthActivity; any other host makes this cast throw
                        // ClassCastException.
                        val authActivity = activity as AuthActivity
                        val intent = Intent(authActivity, HomeActivity::class.java)
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity in
                        // the task and clears the activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // The Bundle? cast picks the Bundle overload of putExtra, so the
                        // notification extra is stored as null.
                        intent.putExtra("notification", null as Bundle?)
                        authActivity.startActivity(intent)
                        authActivity.finish()
                        requireActivity().finish()
                    }
                    ShowInternalError -> {
                        authViewModel.handleAction(ShowErrorAction)
                    }
                    is Authorized -> {
                        // Builds a header value in the signed-cookie form from the three fields.
                        // For example, policy "p", signature "s" and key "k" give
                        // "CloudFront-Policy=p;CloudFront-Signature=s;CloudFront-Key-Pair-Id=k".
                        // The raw values are also stored one by one below.
                        CommonUtils.firstString =
                            "CloudFront-Policy=${effect.resource.policy};" +
                                "CloudFront-Signature=${effect.resource.signature};" +
                                "CloudFront-Key-Pair-Id=${effect.resource.publicKey}"
                        CommonUtils.secondString = effect.resource.policy
                        CommonUtils.thirdString = effect.resource.signature
                        CommonUtils.fourthString = effect.resource.publicKey
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setupListeners() {
        viewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                with(binding) {
                    val isPasswordNotCorrect = state.showInputBoxError
                    // An input error overrides the state's flag: isButtonEnabled true with
                    // showInputBoxError true still gives a disabled button.
                    val isEnabled = state.isButtonEnabled && !isPasswordNotCorrect

                    btnConfirm.isEnabled = isEnabled

                    if (state.isButtonExpanded) btnConfirm.show() else btnConfirm.hide()
                    if (isPasswordNotCorrect) inputPassword.updateState(DefaultInputBox.State.ERROR, false)
                    tvError.setVisible(isPasswordNotCorrect)
                    // The text is set on every emission, so visibility alone decides whether the
                    // message shows.
                    tvError.text = getString(R.string.common_error_participant_password_mismatch)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setupExtras() {
        navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Looks the observer up again and removes only this fragment's listener; inputPassword
        // stays registered.
        findKeyboardObserver(this)?.listeners?.remove(listener)
    }

    // ================================================
    // Component manager
    // ================================================

    private var componentContext: ContextWrapper? = null

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val lock = Any()

    private var injected = false

    private var disableGetContext = false

    /**
     * The check outside the lock skips locking once the manager exists, and the check inside the
     * lock keeps two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null while the host context is gone, unless ensureComponentContext set
     * disableGetContext. Otherwise it returns the wrapped componentContext instead of the host
     * context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !disableGetContext) {
            null
        } else {
            ensureComponentContext()
            componentContext
        }
    }

    /**
     * PasswordViewModel from viewModels is created through this factory, which CommonUtils builds
     * from this fragment and the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CommonUtils.defaultViewModelFactory(
            this,
            super.defaultViewModelProviderFactory,
        )

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater onto a component context wrapper, so views inflated for this
        // fragment get that wrapper as their context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            // The wrapper is created only once and reused by later attaches, which is why
            // onAttach(Activity) checks that it belongs to the same activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // The !! requires a host context, which is present when this runs from onAttach.
            disableGetContext = AndroidUtils.keepsContextWhenDetached(super.getContext()!!)
        }
    }

    private fun inject() {
        if (!injected) {
            // The flag is set before resolving, so the second onAttach overload does not resolve
            // again.
            injected = true
            // Reaches homeNavigationProvider through the singleton component; if the component is
            // not PasswordMarker and FragmentComponentImpl, a cast throws ClassCastException.
            homeFeature =
                ((generatedComponent() as PasswordMarker) as FragmentComponentImpl)
                    .singletonComponent.homeNavigationProvider.get()
        }
    }
}
