/*
 * Sets up the auth screen: it inflates the layout, fails fast if the nav host or status bar is
 * missing, styles the status bar for the current night mode and builds up-navigation from the nav
 * graph. It then collects the view model's effects, showing a fixed error dialog for the
 * common-error effect, and asks the view model to clear local data. appBarConfiguration is
 * assigned in onCreate and read later by onSupportNavigateUp, so up navigation depends on onCreate
 * having run.
 */
package com.mimeza.fromm.feature.arti.auth

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.StatusBarView
import com.mimeza.fromm.core.base.common.activity.ProgressBarActivity
import com.mimeza.fromm.feature.arti.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChatActivityBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class AuthActivity : ProgressBarActivity() {
    init {
        addOnContextAvailableListener(injection.Listener(this, 1))
    }


    private lateinit var binding: ChatActivityBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 레이아웃 바인딩
        val root = layoutInflater.inflate(R.layout.activity_auth, null, false) as ConstraintLayout
        // The nav host is only checked for presence, not stored; a missing view throws with its
        // resource name rather than failing later on lookup.
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.mainNavHost) == null)
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mainNavHost))
        val statusBar = ViewBindings.findChildViewById<StatusBarView>(root, R.id.statusBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.statusBar))
        // binding must be set before the next lines read binding.statusBar.
        binding = ChatActivityBinding(root, statusBar, 0)
        setContentView(root)
        binding.statusBar.bindHeightSource(windowInsetHelper)

        // 다크 모드가 아니면 상태 바 아이콘을 어둡게 표시한다.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES)
            // Night bits other than UI_MODE_NIGHT_YES (for example UI_MODE_NIGHT_NO) set the
            // light-status-bar flag for dark icons; the else branch clears only that bit and keeps
            // the other flags.
            window.decorView.apply { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
        else
            window.decorView.apply { systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() }


        // 앱 바
        val navController = (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController
        // The graph's start destination is treated as top-level for navigateUp.
        appBarConfiguration = AppBarConfiguration(navController.graph)


        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
        // launchIn(lifecycleScope) ends collection when the activity is destroyed.
        viewModel.effectFlow
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The when has no else, so any effect other than ShowCommonErrorPopup.INSTANCE is
                // ignored.
                when (it) {
                    ShowCommonErrorPopup.INSTANCE -> showCommonErrorPopup()
                }
            }.launchIn(lifecycleScope)

        // Sent on every onCreate, including recreation after a configuration change.
        viewModel.action(ClearLocalDataAction)

    }

    private fun showCommonErrorPopup() {
        val dialog = DefaultDialog()
        dialog.dialogTag = "CommonErrorPopup"
        val builder = DefaultDialogBuilder(dialog)
        dialog.title = getString(R.string.default_error_popup_title)
        dialog.message = getString(R.string.default_error_popup_message)
        builder.setPositiveButtonText(getString(R.string.confirm))
        builder.setOnConfirmListener { it.dismiss() }
        dialog.isCancelable = false
        dialog.showSafely(supportFragmentManager)
    }

    /**
     * Relies on appBarConfiguration from onCreate.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.mainNavHost)
        return navController.navigateUp(appBarConfiguration)
    }
}
