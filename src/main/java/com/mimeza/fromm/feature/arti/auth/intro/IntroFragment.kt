/*
 * Shows the intro screen and wires its single button to IntroViewModel. A click sends NextAction.
 * The fragment collects the view model's effects and answers Navigate by navigating and Finish by
 * closing the host activity. Collection pauses while the view is below STARTED and ends with the
 * view lifecycle scope.
 */
package com.mimeza.fromm.feature.arti.auth.intro

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.common.ui.view.DefaultButton
import com.mimeza.fromm.core.base.common.fragment.BackPressBindingFragment
import com.mimeza.fromm.feature.arti.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.IntroBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class IntroFragment : BackPressBindingFragment<IntroBinding>() {
    private val viewModel: IntroViewModel by viewModels()

    override fun setupViews() {
        binding.button.setOnClickListener {
            viewModel.performAction(NextAction)
        }
    }

    override fun setupObservers() {
        // Effects are handled only while this collector runs, inside the view lifecycle.
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when {
                    // Navigate is matched by type and Finish by equality; any other effect is
                    // ignored.
                    effect is Navigate -> navigateSafely(ActionOnlyNavDirections(2131362640))
                    effect == Finish -> requireActivity().finish()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // The intro screen has no state to render.
    override fun setupListeners() {}

    override fun setupExtras() {
        viewModel.performAction(CloseAction)
    }

    override fun createBinding(): IntroBinding {
        // Inflates the layout and makes sure every required child view is present.
        val view = layoutInflater.inflate(R.layout.fragment_intro, null, false)
        // missingId follows the view being checked, so the exception names the first one absent;
        // the ImageView and two TextViews are only checked, not kept in the binding.
        var missingId = 2131361944
        val button = ViewBindings.findChildViewById<DefaultButton>(view, 2131361944)
        if (button != null) {
            missingId = 2131362224
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362224) != null) {
                missingId = 2131362685
                if (ViewBindings.findChildViewById<TextView>(view, 2131362685) != null) {
                    missingId = 2131362686
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362686) != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // throws ClassCastException.
                        return IntroBinding(view as ConstraintLayout, button)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
