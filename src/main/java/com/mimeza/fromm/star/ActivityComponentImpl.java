/*
 * Acts as the per-activity dependency component, keeping the app-wide component, the retained
 * component and the Activity, and building child parts on demand. Fragment components are made
 * from the singleton component and this one. ViewModel components are made from the singleton and
 * retained components only. Hilt's ViewModel factory is assembled from viewModelKeys(), turned
 * into a Class-keyed map, plus a fresh ViewModel component builder, and fragments reuse it through
 * FragmentComponentImpl. The builders here drop the Fragment, SavedStateHandle and lifecycle they
 * are given.
 */
package com.mimeza.fromm.star;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;
import com.mimeza.fromm.feature.arti.auth.AuthMarker;
import com.mimeza.fromm.feature.arti.profile.mine.MineIntent;
import com.mimeza.fromm.feature.arti.profile.others.screen.ProfileScreenMarker;
import com.mimeza.fromm.feature.inappweb.browser.BrowserMarker;
import com.mimeza.fromm.feature.live.LiveEventListener;
import com.mimeza.fromm.star.ui.chat.ChatUiMarker;
import com.mimeza.fromm.star.ui.home.HomeCallbacks;
import com.mimeza.fromm.star.ui.splash.SplashEntryPoint;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;
import java.util.Map;

import components.ActivityScopeEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import entry.ActivityEntryPoint;
import entrypoints.ActivityComponentBuilder;
import entrypoints.ViewModelComponentBuilder;
import generated.ComponentHolder;

public final class ActivityComponentImpl implements AuthMarker, app.injection.SchemeProcessMarker, MineIntent, ProfileScreenMarker, BrowserMarker, LiveEventListener, ChatUiMarker, HomeCallbacks, ActivityEntryPoint, SplashEntryPoint, ActivityComponentBuilder, ViewModelComponentBuilder, ActivityScopeEntryPoint, ComponentHolder, ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * Needed inside the anonymous builders below, where plain this means the builder. Its
     * initializer runs before the constructor body.
     */
    public final ActivityComponentImpl activityComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final Activity activity;

    /**
     * ActivityRetainedComponentImpl's builder calls this with its singleton component, with itself
     * and with the Activity it was given.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedComponent = activityRetainedComponentImpl;
        this.activity = activity;
    }

    /**
     * Returns the 33 fully qualified class names that the ViewModel factory is keyed by, as a new
     * set on each call, in the order listed.
     */
    public final ImmutableSet<String> viewModelKeys() {
        return ImmutableSet.of("com.mimeza.fromm.feature.live.screen.access.AccessViewModel", "com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel", "com.mimeza.fromm.feature.arti.auth.AuthViewModel", "com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel", "com.mimeza.fromm.star.ui.home.channel.ChannelViewModel", "com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryViewModel", "com.mimeza.fromm.star.ui.chat.image.ChatImageViewModel", "com.mimeza.fromm.star.ui.home.chatrooms.ChatMainViewModel", "com.mimeza.fromm.star.ui.chat.record.ChatRecordingViewModel", "com.mimeza.fromm.star.ui.chat.reply.ChatReplyViewModel", "com.mimeza.fromm.star.ui.chat.room.ChatRoomViewModel", "com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameViewModel", "com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel", "com.mimeza.fromm.star.ui.chat.translation.ChatTranslationViewModel", "com.mimeza.fromm.star.ui.chat.video.ChatVideoViewModel", "com.mimeza.fromm.star.ui.chat.ChatViewModel", "com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickViewModel", "com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusViewModel", "com.mimeza.fromm.arti.friends.FriendViewModel", "com.mimeza.fromm.star.ui.home.friends.FriendsViewModel", "com.mimeza.fromm.star.ui.home.HomeViewModel", "com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel", "com.mimeza.fromm.feature.arti.auth.intro.IntroViewModel", "com.mimeza.fromm.star.ui.chat.livechat.LiveChatViewModel", "com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel", "com.mimeza.fromm.feature.arti.auth.password.PasswordViewModel", "com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel", "com.mimeza.fromm.feature.live.screen.setup.SetUpViewModel", "com.mimeza.fromm.star.ui.home.settings.main.SettingsMainViewModel", "com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel", "com.mimeza.fromm.star.ui.splash.SplashViewModel", "com.mimeza.fromm.star.ui.chat.uploadvideo.UploadMediaViewModel", "com.mimeza.fromm.feature.arti.auth.username.UsernameViewModel");
    }

    /** Hilt's FragmentComponentManager builds a fragment's component here. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is discarded, so the component built never depends on which
                // fragment asked for it.
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                // Each build() returns a new component.
                return new FragmentComponentImpl(singletonComponent, activityComponentImpl);
            }
        };
    }

    /** Builds the ViewModel component of this activity: a new StarComponent over its components. */
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ViewModelComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The handle and the lifecycle are dropped, and build() passes neither into
                // StarComponent.
                return this;
            }

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public StarComponent build() {
                // The activity component is not passed in, so a ViewModel component reaches only
                // app-wide and retained bindings. Each build returns a new one.
                return new StarComponent(singletonComponent, activityRetainedComponent);
            }
        };
    }

    /**
     * Hilt's default ViewModel factory of this activity and its fragments: the ViewModels named in
     * viewModelKeys() come from viewModelComponentBuilder().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory on each call, from the key map and a new builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), viewModelComponentBuilder());
    }

    /** The same keys and builder for hiltViewModel() in this activity's composables. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        Map<String, Boolean> keys = new HashMap<>();
        // Every key maps to true, and a repeated name would only overwrite its own entry.
        for (String key : viewModelKeys()) {
            keys.put(key, true);
        }
        // LazyClassKeyMap keeps the string keys and matches a Class lookup by the class's name, so
        // the listed classes need not be loaded to build the map.
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Gives callers a new builder each time, of the same kind that
        // getHiltInternalFactoryFactory uses.
        return viewModelComponentBuilder();
    }
}
