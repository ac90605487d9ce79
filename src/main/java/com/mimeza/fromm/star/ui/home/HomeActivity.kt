package com.mimeza.fromm.star.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.HostActivity
import app.lifecycle.MixpanelTracker
import app.webview.InAppWebFeature
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.manager.ChatManager
import com.mimeza.fromm.star.manager.GlobalPopupManager
import com.mimeza.fromm.star.manager.HomeManager
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.home.channel.ChannelFragment
import com.mimeza.fromm.star.ui.home.chatrooms.ChatMainFragment
import com.mimeza.fromm.star.ui.home.friends.FriendsFragment
import com.mimeza.fromm.star.ui.home.settings.main.SettingsMainFragment
import kotlinx.coroutines.flow.launchIn

/**
 * The home screen after sign-in: four tabs (chat rooms, friends, channel, settings), each one
 * fragment that is made on its first visit and kept while another tab shows. Opens on the chat
 * rooms.
 */
class HomeActivity : HostActivity(), HomeCallbacks {
    init {
        addOnContextAvailableListener(injection.Listener(this, 7))
    }

    // Filled by ActivityMembersInjector (kind 7), which sets HostActivity's injected.
    lateinit var mixpanelTracker: MixpanelTracker

    lateinit var remoteConfig: FirebaseRemoteConfig

    lateinit var chatManager: ChatManager

    lateinit var popupManager: GlobalPopupManager

    lateinit var homeManager: HomeManager

    lateinit var inAppWebFeature: InAppWebFeature

    private val homeViewModel: HomeViewModel by viewModels()

    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.id.tab_chat to { ChatMainFragment() },
        R.id.tab_friends to { FriendsFragment() },
        R.id.tab_channel to { ChannelFragment() },
        R.id.tab_settings to { SettingsMainFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabs.forEach { (id, _) -> findViewById<View>(id)!!.setOnClickListener { showTab(id) } }
        // After a recreation the fragment manager has brought the tabs back itself.
        if (savedInstanceState == null) showTab(R.id.tab_chat)
        // The rooms of the signed-in star or manager, and the chat tab's rows made from them.
        chatManager.load(lifecycleScope)
        HomeStateFlow(chatManager.chatRoomListFlow, homeViewModel, ArrayList<Any>(), HashMap<Any, Any>(), ArrayList<Any>())
            .launchIn(lifecycleScope)
        openNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotification(intent)
    }

    /**
     * A tapped push, handed on by SchemeProcessActivity or the splash under "notification": a chat
     * opens its room, a channel or promotion its page in the in-app browser.
     */
    private fun openNotification(intent: Intent) {
        val bundle = intent.getBundleExtra("notification") ?: return
        val starId = bundle.getString("starId")
        val url = bundle.getString("url")
        when (bundle.getString("action")) {
            "chat" -> if (!starId.isNullOrEmpty()) {
                startActivity(Intent(this, ChatActivity::class.java).putExtra("star_id", starId))
            }
            "channel", "promotion" -> if (!url.isNullOrEmpty()) inAppWebFeature.open(this, url)
        }
    }

    /** Shows the fragment of tab id (tagged with the id), hiding the others. */
    fun showTab(id: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { (tabId, make) ->
            val fragment = supportFragmentManager.findFragmentByTag(tabId.toString())
            when {
                tabId != id -> fragment?.let { transaction.hide(it) }
                fragment == null -> transaction.add(R.id.home_container, make(), tabId.toString())
                else -> transaction.show(fragment)
            }
        }
        transaction.commit()
        tabs.forEach { (tabId, _) -> findViewById<View>(tabId)!!.isSelected = tabId == id }
    }
}
