/*
 * Gives Hilt's ViewModel factory one provider per ViewModel, keyed by fully qualified class name.
 * The constructor creates 33 ViewModelSwitchProvider instances, numbered 0 to 32. Each holds the
 * singleton component, this component and its own index, and when Hilt asks a provider for a
 * ViewModel, that index picks the factory method that builds it. Every provider shares the
 * singleton component with the two helper methods here. Those helpers build the analytics tracker
 * and the auto-login success use case that several ViewModels need. A ViewModel's field, index and
 * map key must stay in step with the matching case in ViewModelSwitchProvider.get().
 */
package com.mimeza.fromm.star;

import app.lifecycle.MixpanelTracker;
import arti.UserRepository;

import android.content.Context;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import generated.ComponentHolder;

import com.mimeza.fromm.data.repositories.arti.ArtiRepository;
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginSuccessUseCase;
import com.mimeza.fromm.star.handler.FirebaseAuthHandlerImpl;
import com.mimeza.fromm.star.handler.SessionHandler;

/**
 * ViewModel 컴포넌트 (ViewModel별 프로바이더 보관)
 */
public final class StarComponent implements ViewModelComponent, ComponentHolder,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Source of every shared dependency. It is assigned before any provider is created, so reading
     * it through this component gives the same object each provider was handed directly.
     */
    public final SingletonComponentImpl applicationComponent;
    /**
     * Each field's number in the constructor is the case that ViewModelSwitchProvider.get() runs.
     * getHiltViewModelMap pairs these fields with class names, so a field given the wrong index
     * would build a ViewModel other than the one its key names, with no compile error.
     */
    public final ViewModelSwitchProvider accessViewModelProvider;
    public final ViewModelSwitchProvider artiProfileViewModelProvider;
    public final ViewModelSwitchProvider authViewModelProvider;
    public final ViewModelSwitchProvider broadcastViewModelProvider;
    public final ViewModelSwitchProvider channelViewModelProvider;
    public final ViewModelSwitchProvider chatGalleryViewModelProvider;
    public final ViewModelSwitchProvider chatImageViewModelProvider;
    public final ViewModelSwitchProvider chatMainViewModelProvider;
    public final ViewModelSwitchProvider chatRecordingViewModelProvider;
    public final ViewModelSwitchProvider chatReplyViewModelProvider;
    public final ViewModelSwitchProvider chatRoomViewModelProvider;
    public final ViewModelSwitchProvider chatSettingsNameViewModelProvider;
    public final ViewModelSwitchProvider chatSettingsViewModelProvider;
    public final ViewModelSwitchProvider chatTranslationViewModelProvider;
    public final ViewModelSwitchProvider chatVideoViewModelProvider;
    public final ViewModelSwitchProvider chatViewModelProvider;
    public final ViewModelSwitchProvider editNickViewModelProvider;
    public final ViewModelSwitchProvider editStatusViewModelProvider;
    public final ViewModelSwitchProvider friendViewModelProvider;
    public final ViewModelSwitchProvider friendsViewModelProvider;
    public final ViewModelSwitchProvider homeViewModelProvider;
    public final ViewModelSwitchProvider inAppBrowserViewModelProvider;
    public final ViewModelSwitchProvider introViewModelProvider;
    public final ViewModelSwitchProvider liveChatViewModelProvider;
    public final ViewModelSwitchProvider myProfileViewModelProvider;
    public final ViewModelSwitchProvider passwordViewModelProvider;
    public final ViewModelSwitchProvider playbackViewModelProvider;
    public final ViewModelSwitchProvider setUpViewModelProvider;
    public final ViewModelSwitchProvider settingsMainViewModelProvider;
    public final ViewModelSwitchProvider settingsViewModelProvider;
    public final ViewModelSwitchProvider splashViewModelProvider;
    public final ViewModelSwitchProvider uploadMediaViewModelProvider;
    public final ViewModelSwitchProvider usernameViewModelProvider;

    /**
     * Passing this before construction ends works because ViewModelSwitchProvider's constructor
     * only stores the reference; nothing is resolved until Hilt calls get() on a provider.
     */
    public StarComponent(SingletonComponentImpl applicationComponent,
                  ActivityRetainedComponentImpl activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        // Example: index 0 reaches case 0 in get(), which builds AccessViewModel with two
        // live-room check use cases and a new tracker from provideNetworkWrapper.
        this.accessViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 0);
        this.artiProfileViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 1);
        this.authViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 2);
        this.broadcastViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 3);
        this.channelViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 4);
        this.chatGalleryViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 5);
        this.chatImageViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 6);
        this.chatMainViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 7);
        this.chatRecordingViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 8);
        this.chatReplyViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 9);
        this.chatRoomViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 10);
        this.chatSettingsNameViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 11);
        this.chatSettingsViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 12);
        this.chatTranslationViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 13);
        this.chatVideoViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 14);
        this.chatViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 15);
        this.editNickViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 16);
        this.editStatusViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 17);
        this.friendViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 18);
        this.friendsViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 19);
        this.homeViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 20);
        this.inAppBrowserViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 21);
        this.introViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 22);
        this.liveChatViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 23);
        this.myProfileViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 24);
        this.passwordViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 25);
        this.playbackViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 26);
        this.setUpViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 27);
        this.settingsMainViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 28);
        this.settingsViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 29);
        this.splashViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 30);
        this.uploadMediaViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 31);
        // Highest index, 32; get() throws AssertionError for any index it has no case for, so a
        // new ViewModel needs both a new index here and a new case there.
        this.usernameViewModelProvider = new ViewModelSwitchProvider(applicationComponent, this, 32);
    }

    /**
     * Static, and called as StarComponent.provideAuthUseCase(starComponent). Every call builds a
     * new use case, with a new tracker from provideNetworkWrapper, over the application context.
     */
    public static PerformAutoLoginSuccessUseCase provideAuthUseCase(StarComponent starComponent) {
        // Providers are read at call time, so each call gets whatever those providers hand out at
        // that moment.
        SingletonComponentImpl applicationComponent = starComponent.applicationComponent;
        UserRepository userRepository = applicationComponent.userRepositoryProvider.get();
        // Goes through the component instance because provideNetworkWrapper is an instance method,
        // unlike this static one.
        MixpanelTracker networkWrapper = starComponent.provideNetworkWrapper();
        FirebaseAuthHandlerImpl firebaseAuthHandler = applicationComponent.firebaseAuthHandler.get();
        // The Context handed on is the Application held by the module, so it lives as long as the
        // app rather than any single screen.
        Context context = applicationComponent.appModule.application;
        // Dagger's Preconditions.checkNotNull throws NullPointerException here if the module was
        // created with a null Application, so the use case never receives a null Context.
        Preconditions.checkNotNull(context);
        ArtiRepository artiRepository = applicationComponent.artiRepositoryProvider.get();
        SessionHandler sessionHandler = applicationComponent.sessionHandlerProvider.get();
        // Arguments follow the use case's constructor order. ViewModelSwitchProvider calls this
        // method from both getPasswordViewModel and getSplashViewModel, so each of those
        // ViewModels gets its own use case.
        return new PerformAutoLoginSuccessUseCase(userRepository, networkWrapper,
                firebaseAuthHandler,
                context,
                artiRepository,
                sessionHandler);
    }

    /**
     * Wraps the analytics client from the singleton component, with 1 as the second argument. In
     * ViewModelSwitchProvider, the Access, Friend, InAppBrowser and Settings factories and
     * provideAuthUseCase each call this, so each receives a separate tracker.
     */
    public final MixpanelTracker provideNetworkWrapper() {
        return new MixpanelTracker(applicationComponent.analyticsClientProvider.get(), 1);
    }


    /**
     * The ViewModel providers by class name, for Hilt's ViewModel factory; the names are the ones
     * ActivityComponentImpl.viewModelKeys() lists.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // LazyClassKeyMap looks up a Class key by its name, so each string must be the exact
        // binary class name of its ViewModel, or no provider is found for that class. The raw
        // (Provider) casts let Provider<Object> entries sit in a Provider<ViewModel> map. Guava's
        // builder throws IllegalArgumentException at build() on a duplicate key, and the whole map
        // is rebuilt on every call. FriendViewModel and FriendsViewModel live in different
        // packages and are separate keys.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builder()
                .put("com.mimeza.fromm.feature.live.screen.access.AccessViewModel", (Provider) accessViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel", (Provider) artiProfileViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.auth.AuthViewModel", (Provider) authViewModelProvider)
                .put("com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel", (Provider) broadcastViewModelProvider)
                .put("com.mimeza.fromm.star.ui.home.channel.ChannelViewModel", (Provider) channelViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryViewModel", (Provider) chatGalleryViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.image.ChatImageViewModel", (Provider) chatImageViewModelProvider)
                .put("com.mimeza.fromm.star.ui.home.chatrooms.ChatMainViewModel", (Provider) chatMainViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.record.ChatRecordingViewModel", (Provider) chatRecordingViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.reply.ChatReplyViewModel", (Provider) chatReplyViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.room.ChatRoomViewModel", (Provider) chatRoomViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameViewModel", (Provider) chatSettingsNameViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel", (Provider) chatSettingsViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.translation.ChatTranslationViewModel", (Provider) chatTranslationViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.video.ChatVideoViewModel", (Provider) chatVideoViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.ChatViewModel", (Provider) chatViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickViewModel", (Provider) editNickViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusViewModel", (Provider) editStatusViewModelProvider)
                .put("com.mimeza.fromm.arti.friends.FriendViewModel", (Provider) friendViewModelProvider)
                .put("com.mimeza.fromm.star.ui.home.friends.FriendsViewModel", (Provider) friendsViewModelProvider)
                .put("com.mimeza.fromm.star.ui.home.HomeViewModel", (Provider) homeViewModelProvider)
                .put("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel", (Provider) inAppBrowserViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.auth.intro.IntroViewModel", (Provider) introViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.livechat.LiveChatViewModel", (Provider) liveChatViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel", (Provider) myProfileViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.auth.password.PasswordViewModel", (Provider) passwordViewModelProvider)
                .put("com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel", (Provider) playbackViewModelProvider)
                .put("com.mimeza.fromm.feature.live.screen.setup.SetUpViewModel", (Provider) setUpViewModelProvider)
                .put("com.mimeza.fromm.star.ui.home.settings.main.SettingsMainViewModel", (Provider) settingsMainViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel", (Provider) settingsViewModelProvider)
                .put("com.mimeza.fromm.star.ui.splash.SplashViewModel", (Provider) splashViewModelProvider)
                .put("com.mimeza.fromm.star.ui.chat.uploadvideo.UploadMediaViewModel", (Provider) uploadMediaViewModelProvider)
                .put("com.mimeza.fromm.feature.arti.auth.username.UsernameViewModel", (Provider) usernameViewModelProvider)
                .build());
    }

    /** No ViewModel here takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An empty, unmodifiable Guava map, so no entry can be added to it.
        return ImmutableMap.of();
    }
}
