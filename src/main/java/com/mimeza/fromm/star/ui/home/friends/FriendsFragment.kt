/*
 * Shows the friends screen as Compose content inside a view-binding fragment. initView places the
 * friend list from the injected ArtiFriendFeatureImpl into composeView under FrommTheme, and
 * passes it the hosting activity and the two other injected features.
 */
package com.mimeza.fromm.star.ui.home.friends

import androidx.fragment.app.viewModels
import binding.FriendsBinding
import com.mimeza.fromm.arti.friends.ArtiFriendFeatureImpl
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.star.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import app.live.room.AppFeature
import app.live.room.ArtiProfileFeature
import javax.inject.Inject

@AndroidEntryPoint
class FriendsFragment : BaseFriendsFragment<FriendsBinding, FriendsViewModel>() {
    @Inject
    lateinit var artiProfileFeature: ArtiProfileFeature
    @Inject
    lateinit var artiFriendFeature: ArtiFriendFeatureImpl

    @Inject
    lateinit var appFeature: AppFeature

    override val viewModel: FriendsViewModel by viewModels()

    override fun createBinding(): FriendsBinding = FriendsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.composeView.setContent {
            FrommTheme {
                // The cast assumes the host is HomeActivity; any other host throws
                // ClassCastException.
                artiFriendFeature.FriendList(
                    activity as HomeActivity,
                    appFeature,
                    artiProfileFeature
                )
            }
        }
    }

    /**
     * Left empty, so this fragment observes nothing from its view model.
     */
    override fun setupObservers() {

    }
}
