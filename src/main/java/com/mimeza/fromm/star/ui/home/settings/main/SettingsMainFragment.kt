/*
 * Hosts the settings screen as a Compose UI inside a view-based fragment. createBinding inflates
 * the layout by hand and wraps its root and compose view in SettingsMainBinding. initView then
 * fills that compose view with the settings feature's SettingsScreen, handing it the host activity
 * and the injected url, app and profile dependencies, so it needs a non-null binding.
 */
package com.mimeza.fromm.star.ui.home.settings.main

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import binding.SettingsMainBinding
import com.mimeza.fromm.feature.arti.settings.SettingsFeatureImpl
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import app.live.room.AppFeature
import app.live.room.ArtiProfileFeature
import javax.inject.Inject
import url.UrlManager

@AndroidEntryPoint
class SettingsMainFragment : BaseSettingsMainFragment<SettingsMainBinding, SettingsMainViewModel>() {
    override val viewModel: SettingsMainViewModel by viewModels()
    
    @Inject
    lateinit var settingsFeature: SettingsFeatureImpl
    
    @Inject
    lateinit var artiProfileFeature: ArtiProfileFeature
    
    @Inject
    lateinit var appFeature: AppFeature

    @Inject
    lateinit var urlManager: UrlManager

    override fun createBinding(): SettingsMainBinding {
        // Inflated with no parent, so the root's own layout params are not applied. The root must
        // be a ConstraintLayout, or the cast below throws ClassCastException.
        val view: View = layoutInflater.inflate(R.layout.settings_main, null, false)
        val composeView: ComposeView? = view.findViewById(R.id.compose_view)
        // A missing compose_view fails at once with a NullPointerException naming the resource,
        // rather than leaving a null field in the binding.
        if (composeView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.compose_view)))
        }
        return SettingsMainBinding(view as ConstraintLayout, composeView)
    }

    override fun initView() {
        // binding!! throws if no binding exists yet. The composition is disposed when the view
        // tree's lifecycle owner is destroyed, not when the view is merely detached from the
        // window.
        binding!!.composeView.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // The cast throws ClassCastException if any activity other than HomeActivity hosts
                // this fragment.
                settingsFeature.SettingsScreen(
                    activity = activity as HomeActivity,
                    urlManager = urlManager,
                    appFeature = appFeature,
                    artiProfileFeature = artiProfileFeature
                )
            }
        }
    }

    override fun setupObservers() {

    }
}
