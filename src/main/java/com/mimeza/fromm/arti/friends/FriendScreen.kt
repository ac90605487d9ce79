/*
 * Draws the friends screen and wires it to FriendViewModel in a loop: FriendScreen collects the
 * model's state, maps it through friendListViewFor into FriendListView, and turns each click into
 * a model action. Navigation flows the other way, as effects the model emits that the screen
 * passes to its navigation callback. A header and a count row frame the lazy list, and a spinner
 * is added while the state is loading.
 */
package com.mimeza.fromm.arti.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import auth.model.Profile
import auth.model.User
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.headlineSmall
import com.mimeza.fromm.common.compose.theme.onBackground
import com.mimeza.fromm.common.compose.theme.onSurface
import com.mimeza.fromm.common.compose.theme.titleMedium
import com.mimeza.fromm.common.compose.theme.titleSmall
import com.mimeza.fromm.arti.friends.view.FriendItem
import com.mimeza.fromm.domain.arti.models.AgencyStar
import com.mimeza.fromm.star.R
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle

/**
 * Fixed title bar used as the Scaffold's top bar; its 24 dp start padding matches the start inset
 * of FriendSubHeaderView, so title and count line up.
 */
@Composable
fun FriendHeaderView(): Unit = Box(
    modifier = Modifier
        .fillMaxWidth()
        .background(FrommTheme.colors.background)
        .padding(start = 24.dp, top = 15.dp, end = 8.dp, bottom = 15.dp),
) {
    Text(
        text = stringResource(R.string.friend_title),
        color = FrommTheme.colors.onSurface,
        style = FrommTheme.typography.headlineSmall,
    )
}

/**
 * Stateless list: all data and click handlers arrive as parameters. Friends are typed Any?, but
 * each element must be an AgencyStar, because both the row key and the row body cast to it and any
 * other element throws ClassCastException.
 */
@Composable
fun FriendListView(
    friends: List<Any?>,
    myInfo: User,
    myProfileIsAuthenticated: Boolean,
    onClickMyProfile: () -> Unit,
    onClickMyOfficialProfile: () -> Unit,
    onClickFriendProfile: (Any?) -> Unit,
    onClickFriendOfficialProfile: (Any?) -> Unit,
): Unit = Scaffold (
    topBar = {
        FriendHeaderView()
    },
    content = { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(FrommTheme.colors.background),
            contentPadding = innerPadding,
        ) {
            // A star's own profile comes first, then the friend count (shown even at zero).
            item {
                // The cast on the next line holds only inside this branch, because
                // friendListViewFor passes this flag as myProfile is Profile.
                if (myProfileIsAuthenticated) {
                    val me = myInfo as Profile
                    FriendItem(
                        nickname = me.nick,
                        profileUrl = me.profileUrl,
                        statusMessage = me.statusMessage,
                        showOfficial = true,
                        onClick = onClickMyProfile,
                        onClickOfficial = onClickMyOfficialProfile,
                    )
                    // The gap exists only when the own profile row is shown, so without that row
                    // the count row sits at the top.
                    Spacer(Modifier.height(24.dp))
                }
                // The count is the raw list size, so three friends show 3.
                FriendSubHeaderView(friends.size)
            }
            // One row per friend, keyed by its id; a star's friends show no official button.
            items(friends, key = { (it as AgencyStar).id }) { friend ->
                friend as AgencyStar
                // Clicks pass the AgencyStar itself; friendListViewFor casts it back and forwards
                // only its id.
                FriendItem(
                    nickname = friend.name,
                    profileUrl = friend.profileUrl,
                    statusMessage = friend.statusMessage,
                    showOfficial = !myProfileIsAuthenticated,
                    onClick = { onClickFriendProfile(friend) },
                    onClickOfficial = { onClickFriendOfficialProfile(friend) },
                )
            }
        }
    }
)

/**
 * The view model comes from Hilt by default, and navigation receives every effect the model emits.
 */
@Composable
fun FriendScreen(
    model: FriendViewModel = hiltViewModel(),
    navigation: (Any?) -> Unit,
) {
    // Lifecycle-aware collection stops while the screen is below started, so state changes are not
    // collected in the background.
    val state by model.stateFlow.collectAsStateWithLifecycle()

    // Effects are observed once per model, but friends reload on every start, so returning to
    // the screen refreshes the list.
    LaunchedEffect(model) { model.effectFlow.collect { navigation(it) } }
    ComposableLifecycle(
        onCreate = { model.action(OnScreenView) },
        onStart = { model.action(OnRefresh) },
    )

    friendListViewFor(state, model)

    // The spinner is added alongside the list rather than replacing it, so the previous friends
    // stay composed while a refresh runs.
    if (state.isLoading) {
        LoadingSpinner()
    }
}

/**
 * Each click lambda sends the matching intent; a friend click sends the id of the friend.
 */
@Composable
private fun friendListViewFor(state: FriendState, model: FriendViewModel) = FriendListView(
    friends = state.friends,
    myInfo = state.myProfile,
    myProfileIsAuthenticated = state.myProfile is Profile,
    onClickMyProfile = { model.action(OnClickMyProfile) },
    onClickMyOfficialProfile = { model.action(OnClickMyProfile) },
    onClickFriendProfile = { model.action(OnClickFriendProfile((it as AgencyStar).id)) },
    onClickFriendOfficialProfile = { model.action(OnClickFriendOfficialProfile((it as AgencyStar).id)) },
)

/**
 * Shows the friend label and then the count in the primary colour, 4 dp apart, on a 32 dp strip.
 */
@Composable
fun FriendSubHeaderView(
    friendSize: Int,
): Unit = Row (
    modifier = Modifier
        .fillMaxWidth()
        .height(32.dp)
        .background(FrommTheme.colors.background)
        .padding(horizontal = 24.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    Text(
        text = stringResource(R.string.friend),
        color = FrommTheme.colors.onBackground,
        style = FrommTheme.typography.titleMedium,
    )

    Spacer(modifier = Modifier.width(4.dp))

    Text(
        text = friendSize.toString(),
        color = FrommTheme.colors.primary,
        style = FrommTheme.typography.titleSmall,
    )
}
