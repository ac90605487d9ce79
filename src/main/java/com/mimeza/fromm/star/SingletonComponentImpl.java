/*
 * Roots the app's dependency graph. The constructor creates one provider field per binding index,
 * each a SwitchingProvider that receives this component, and wraps the scoped ones in
 * ProviderCache. Each SwitchingProvider gets this while the fields assigned after it are still
 * null. Child components take this instance: the builders here make a new
 * ActivityRetainedComponentImpl or ServiceComponentImpl per build(), and drop the
 * SavedStateHandleHolder or Service passed in. The two modules are stored before any provider is
 * created.
 */
package com.mimeza.fromm.star;

import application.ApplicationComponent;
import cache.ArtiCache;
import cache.CacheManager;
import com.mimeza.fromm.data.repositories.arti.AgencyStarRepositoryImpl;
import com.mimeza.fromm.data.repositories.arti.ChannelRepositoryImpl;
import app.lifecycle.AnalyticsClient;
import com.mimeza.fromm.data.star.repositories.DataStoreRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.PushTokenRepositoryImpl;
import components.ActivityRetainedComponentBuilder;
import components.ServiceComponentBuilder;
import generated.ComponentHolder;
import javax.inject.Provider;
import cache.ArtiCache;
import com.mimeza.fromm.data.repositories.arti.ArtiRepository;
import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl;
import com.mimeza.fromm.data.repositories.arti.CommonRepositoryImpl;
import com.mimeza.fromm.star.handler.SessionHandler;
import com.mimeza.fromm.star.handler.StarHandler;
import url.UrlManager;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mimeza.fromm.star.handler.FirebaseAuthHandlerImpl;
import com.mimeza.fromm.star.manager.AudioPlayer;
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService;
import com.mimeza.fromm.data.datasource.network.service.AppApiService;
import com.mimeza.fromm.data.datasource.network.service.AuthApiService;
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService;
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository;
import com.mimeza.fromm.domain.live.repositories.LiveRepository;
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService;
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import android.app.Service;
import providers.ProviderCache;
import cache.CacheManager;
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.UserIdResolver;
import com.mimeza.fromm.data.star.repositories.MediaUploadRepository;
import com.mimeza.fromm.core.platform.media.ImageCompressor;
import com.mimeza.fromm.core.platform.media.VideoCompressor;
import com.mimeza.fromm.arti.friends.ArtiFriendFeatureImpl;
import com.mimeza.fromm.star.manager.ChatManager;
import com.mimeza.fromm.star.manager.HomeManager;

/**
 * App-wide component. Each provider field holds the binding of one index (the table in
 * SwitchingProvider; a field not yet named is bindingN for index N), is set once in the
 * constructor and is never reassigned.
 */
public final class SingletonComponentImpl implements StarManager, ApplicationComponent, ActivityRetainedComponentBuilder, ServiceComponentBuilder, ComponentHolder,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * Index 0, a plain SwitchingProvider, so get() does not go through ProviderCache.
     */
    public final Provider<FirebaseAuthHandlerImpl> firebaseAuthHandler;
    /**
     * Index 1, cached. Its TokenStorage type is distinct from the TokenStorageHolder behind
     * inAppWebRepositoryProvider at index 43.
     */
    public final Provider<TokenStorage> tokenStorageProvider;
    /**
     * Index 10, cached, declared to yield a StarHandler.
     */
    public final Provider<StarHandler> screenModeHandlerProvider;
    public final Provider<AgencyStarRepositoryImpl> agencyStarRepositoryProvider;
    public final Provider<ChannelRepositoryImpl> channelRepositoryProvider;
    public final Provider<CacheManager> cacheManagerProvider;
    public final Provider<AuthApiService> authApiServiceProvider;
    public final Provider<com.mimeza.fromm.feature.arti.settings.SettingsFeatureImpl> settingsFeatureProvider;
    public final Provider<StarApiService> starApiServiceProvider;
    /**
     * Index 18, plain, although chatManagerImplProvider at index 22 is cached.
     */
    public final Provider<HomeManager> homeManagerProvider;
    public final Provider<UserIdResolver> provideUserIdResolverImplProvider;
    /**
     * Index 2, plain, declared as ArtiFriendFeatureImpl.
     */
    public final Provider<ArtiFriendFeatureImpl> friendListRendererProvider;
    public final Provider<ChatRoomRepositoryImpl> provideChatRoomRepositoryImplProvider;
    public final Provider<ChatRepositoryImpl> messageRepositoryProvider;
    public final Provider<ChatManager> chatManagerImplProvider;
    public final Provider<ImageCompressor> imageCompressorProvider;
    public final Provider<VideoCompressor> videoCompressorProvider;
    /**
     * Index 25, plain. resourceRepositoryProvider has the same declared type but uses index 48
     * with a ProviderCache wrapper, so the two fields are separate providers.
     */
    public final Provider<MediaUploadRepository> bindMediaUploadRepository;
    public final Provider<ChannelApiService> channelApiServiceProvider;
    public final Provider<ArtiAppDatabase> artiAppDatabaseProvider;
    public final Provider<TranslateApiService> translateApiServiceProvider;
    public final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    public final Provider<DataStore<Preferences>> preferencesDataStoreProvider;
    /**
     * Raw Provider for index 30, plain. get() returns Object, so each caller casts to the type
     * that index produces, and this applies to every bindingN field.
     */
    public final Provider binding30;
    public final Provider binding31;
    /**
     * Index 32, cached. secondaryFirebaseAppProvider at index 42 has the same FirebaseApp type, so
     * each field names a separate binding and the two must not be swapped.
     */
    public final Provider<FirebaseApp> defaultFirebaseAppProvider;
    public final Provider<LiveRepository> provideRepositoryProvider;
    public final Provider<LiveChatRepository> liveChatRepositoryProvider;
    public final Provider<com.mimeza.fromm.feature.live.LiveBroadcastHandler> provideBroadcastSessionHandlerProvider;
    /**
     * Index 36, plain, as are indexes 37 to 39 that follow it.
     */
    public final Provider<com.mimeza.fromm.feature.live.LiveHelper> liveHelperProvider;
    public final Provider binding37;
    public final Provider<com.mimeza.fromm.feature.arti.auth.AuthHolder> authHolderProvider;
    public final Provider<com.mimeza.fromm.star.ui.home.HomeNavigation> homeNavigationProvider;
    public final Provider<AppApiService> appApiServiceProvider;
    public final Provider<app.live.room.AppFeature> appFeatureProvider;
    public final Provider<channelrepository.ChannelRepository> feedRepositoryProvider;
    public final Provider<FirebaseApp> secondaryFirebaseAppProvider;
    public final Provider<com.mimeza.fromm.data.repositories.inappweb.TokenStorageHolder> inAppWebRepositoryProvider;
    public final Provider<AudioPlayer> audioPlayerImplProvider;
    public final Provider binding45;
    public final Provider binding46;
    public final Provider binding47;
    /**
     * Index 48, cached. See bindMediaUploadRepository for the index-25 binding of the same type.
     */
    public final Provider<MediaUploadRepository> resourceRepositoryProvider;
    public final Provider<app.webview.InAppWebFeature> inAppWebFeatureProvider;
    public final Provider<AuthRepositoryImpl> authRepositoryProvider;
    public final Provider<app.live.room.ArtiProfileFeature> artiProfileFeatureProvider;
    public final Provider<app.live.room.MediaDetailFeature> mediaDetailFeatureProvider;
    /**
     * Index 52, cached, declared as NotificationHelper.
     */
    public final Provider<com.mimeza.fromm.star.manager.NotificationHelper> notificationManagerProvider;
    public final Provider binding53;
    public final Provider binding54;
    public final Provider binding55;
    public final Provider binding56;
    public final Provider binding57;
    public final Provider binding58;
    public final Provider<arti.UserRepository> userRepositoryProvider;
    public final Provider<ArtiRepository> artiRepositoryProvider;
    public final Provider<SessionHandler> sessionHandlerProvider;
    public final Provider<CommonRepositoryImpl> settingsRepositoryProvider;
    public final Provider<AnalyticsClient> analyticsClientProvider;
    /** The same binding as analyticsClientProvider, under the name StarApplication reads. */
    public final Provider<AnalyticsClient> mixpanelProvider;
    public final Provider<DataStoreRepositoryImpl> dataStoreRepositoryProvider;
    public final Provider<PushTokenRepositoryImpl> pushTokenRepositoryProvider;
    /**
     * Index 70, the one binding outside the contiguous range; cached.
     */
    public final Provider<UrlManager> urlManagerProvider;
    /** The in-memory API cache that the auth and user repositories share. */
    public final Provider<ArtiCache> artiCacheProvider;
    /**
     * Assigned before any provider is created, so both module fields are already set whenever this
     * is handed to a SwitchingProvider.
     */
    public final ApplicationContextModule contextModule;
    public final ApplicationModule appModule;
    /**
     * Its initializer runs before the constructor body, so it is ready for the anonymous builders
     * below, where plain this means the builder.
     */
    public final SingletonComponentImpl singletonComponentImpl = this;

    public SingletonComponentImpl(ApplicationContextModule contextModule, ApplicationModule appModule) {
        this.contextModule = contextModule;
        this.appModule = appModule;
        // Indexes 0 to 61 and 70 each appear exactly once.
        firebaseAuthHandler = new SwitchingProvider(this, 0);
        // Fields are assigned in a fixed order that does not follow index order, for example 6
        // before 5 and 8 before 7. The index passed in, not the position, selects the binding. Of
        // the 63 providers, 16 are plain: indexes 0, 2, 16, 18, 23 to 25, 30, 31, 36 to 39, 47, 50
        // and 51. All the others are cached.
        friendListRendererProvider = new SwitchingProvider(this, 2);
        // Scoped indexes go through a SwitchingProvider wrapped by ProviderCache, the rest through
        // a plain one; the form is chosen per index.
        tokenStorageProvider = ProviderCache.wrap(new SwitchingProvider(this, 1));
        userRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 6));
        authRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 5));
        sessionHandlerProvider = ProviderCache.wrap(new SwitchingProvider(this, 8));
        artiRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 7));
        settingsRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 9));
        appApiServiceProvider = ProviderCache.wrap(new SwitchingProvider(this, 4));
        preferencesDataStoreProvider = ProviderCache.wrap(new SwitchingProvider(this, 3));
        screenModeHandlerProvider = ProviderCache.wrap(new SwitchingProvider(this, 10));
        agencyStarRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 11));
        channelRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 12));
        cacheManagerProvider = ProviderCache.wrap(new SwitchingProvider(this, 13));
        artiCacheProvider = ProviderCache.wrap(new SwitchingProvider(this, 14));
        authApiServiceProvider = ProviderCache.wrap(new SwitchingProvider(this, 15));
        homeManagerProvider = new SwitchingProvider(this, 18);
        provideChatRoomRepositoryImplProvider = ProviderCache.wrap(new SwitchingProvider(this, 20));
        provideUserIdResolverImplProvider = ProviderCache.wrap(new SwitchingProvider(this, 19));
        messageRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 21));
        chatManagerImplProvider = ProviderCache.wrap(new SwitchingProvider(this, 22));
        imageCompressorProvider = new SwitchingProvider(this, 23);
        videoCompressorProvider = new SwitchingProvider(this, 24);
        bindMediaUploadRepository = new SwitchingProvider(this, 25);
        artiAppDatabaseProvider = ProviderCache.wrap(new SwitchingProvider(this, 27));
        channelApiServiceProvider = ProviderCache.wrap(new SwitchingProvider(this, 26));
        starApiServiceProvider = ProviderCache.wrap(new SwitchingProvider(this, 17));
        // Plain, so binding30 and binding31 skip the ProviderCache wrapper while binding45 and
        // binding46 use it. The bindingN names say nothing about scope.
        binding30 = new SwitchingProvider(this, 30);
        binding31 = new SwitchingProvider(this, 31);
        remoteConfigProvider = ProviderCache.wrap(new SwitchingProvider(this, 29));
        translateApiServiceProvider = ProviderCache.wrap(new SwitchingProvider(this, 28));
        provideRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 33));
        liveChatRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 34));
        defaultFirebaseAppProvider = ProviderCache.wrap(new SwitchingProvider(this, 32));
        // Index 16 is assigned late and is plain, although its neighbours by index, 15 and 17, are
        // cached.
        settingsFeatureProvider = new SwitchingProvider(this, 16);
        provideBroadcastSessionHandlerProvider = ProviderCache.wrap(new SwitchingProvider(this, 35));
        liveHelperProvider = new SwitchingProvider(this, 36);
        binding37 = new SwitchingProvider(this, 37);
        authHolderProvider = new SwitchingProvider(this, 38);
        homeNavigationProvider = new SwitchingProvider(this, 39);
        appFeatureProvider = ProviderCache.wrap(new SwitchingProvider(this, 40));
        feedRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 41));
        inAppWebRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 43));
        secondaryFirebaseAppProvider = ProviderCache.wrap(new SwitchingProvider(this, 42));
        audioPlayerImplProvider = ProviderCache.wrap(new SwitchingProvider(this, 44));
        binding45 = ProviderCache.wrap(new SwitchingProvider(this, 45));
        binding46 = ProviderCache.wrap(new SwitchingProvider(this, 46));
        // Of binding45 to binding47, only 47 is plain.
        binding47 = new SwitchingProvider(this, 47);
        inAppWebFeatureProvider = ProviderCache.wrap(new SwitchingProvider(this, 49));
        resourceRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 48));
        artiProfileFeatureProvider = new SwitchingProvider(this, 50);
        mediaDetailFeatureProvider = new SwitchingProvider(this, 51);
        notificationManagerProvider = ProviderCache.wrap(new SwitchingProvider(this, 52));
        binding53 = ProviderCache.wrap(new SwitchingProvider(this, 53));
        binding54 = ProviderCache.wrap(new SwitchingProvider(this, 54));
        binding55 = ProviderCache.wrap(new SwitchingProvider(this, 55));
        binding56 = ProviderCache.wrap(new SwitchingProvider(this, 56));
        binding57 = ProviderCache.wrap(new SwitchingProvider(this, 57));
        binding58 = ProviderCache.wrap(new SwitchingProvider(this, 58));
        analyticsClientProvider = ProviderCache.wrap(new SwitchingProvider(this, 59));
        // No new provider is made: both fields hold one wrapped provider, so whatever caching it
        // does applies to readers of either name.
        mixpanelProvider = analyticsClientProvider;
        dataStoreRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 60));
        pushTokenRepositoryProvider = ProviderCache.wrap(new SwitchingProvider(this, 61));
        urlManagerProvider = ProviderCache.wrap(new SwitchingProvider(this, 70));
    }

    /** Hilt's ActivityRetainedComponentManager builds the retained component of an activity here. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is dropped, and build() passes only this component.
                return this;
            }

            @Override
            public ActivityRetainedComponentImpl build() {
                // Each build() gives a new retained component over this same singleton.
                return new ActivityRetainedComponentImpl(singletonComponentImpl);
            }
        };
    }

    /** Hilt's ServiceComponentManager builds a service's component here. */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service) {
                // The Service is dropped, so every service component is built the same way.
                return this;
            }

            @Override
            public ServiceComponentImpl build() {
                // Each build() returns a new ServiceComponentImpl.
                return new ServiceComponentImpl(singletonComponentImpl);
            }
        };
    }
}
