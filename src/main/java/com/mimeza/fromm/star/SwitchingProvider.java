package com.mimeza.fromm.star;

import android.content.Context;

import cache.ArtiCache;
import cache.CacheManager;
import com.mimeza.fromm.data.repositories.arti.AgencyStarRepositoryImpl;
import com.mimeza.fromm.data.repositories.arti.ChannelRepositoryImpl;

import app.lifecycle.AnalyticsClient;
import com.google.firebase.FirebaseApp;
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource;
import com.mimeza.fromm.data.datasource.datastore.RemoteConfigDataSource;
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService;
import com.mimeza.fromm.data.repositories.arti.CommonRepositoryImpl;
import com.mimeza.fromm.data.repositories.live.LiveChatRepositoryImpl;
import com.mimeza.fromm.data.repositories.live.LiveRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.DataStoreRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.PushTokenRepositoryImpl;
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage;
import com.mimeza.fromm.star.handler.FirebaseAuthHandlerImpl;
import com.mimeza.fromm.star.manager.AudioPlayer;
import com.mimeza.fromm.star.di.ApiModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;
import cache.ArtiCache;
import cache.CacheManager;
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource;
import com.mimeza.fromm.data.repositories.arti.ArtiRepository;
import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl;
import com.mimeza.fromm.data.repositories.arti.UserRepositoryImpl;
import com.mimeza.fromm.star.handler.SessionHandler;
import com.mimeza.fromm.star.handler.StarHandler;
import url.UrlManager;
import session.SessionManager;
import app.prefs.PreferencesHolder;
import cache.CacheManager;
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.UserIdResolver;
import com.mimeza.fromm.data.star.repositories.MediaUploadRepository;
import com.mimeza.fromm.core.platform.media.ImageCompressor;
import com.mimeza.fromm.core.platform.media.VideoCompressor;
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetStarChatsUseCase;
import com.mimeza.fromm.arti.friends.ArtiFriendFeatureImpl;
import com.mimeza.fromm.star.manager.ChatManager;
import com.mimeza.fromm.star.manager.HomeManager;
import converter.ChatConverter;

/**
 * Builds the binding of one index of SingletonComponentImpl on each get(); scoped indexes are
 * wrapped there by ProviderCache. Dependencies are read from the component's fields at get() time.
 *
 * Index table (field in SingletonComponentImpl: what it builds):
 *  1 tokenStorageProvider: the session's TokenStorage
 *  3 preferencesDataStoreProvider: DataStore "star_pref"
 *  4 appApiServiceProvider, 15 authApiServiceProvider, 17 starApiServiceProvider,
 *  26 channelApiServiceProvider, 28 translateApiServiceProvider: the Retrofit services of ApiModule
 *  29 remoteConfigProvider: Firebase Remote Config
 *  32 defaultFirebaseAppProvider: the default FirebaseApp (from the google-services values if
 *     nothing has started it yet), 42 secondaryFirebaseAppProvider: the app @Named("secondary")
 *  0 firebaseAuthHandler: FirebaseAuthHandlerImpl over both apps
 *  44 audioPlayerImplProvider: the app's one AudioPlayer
 *  52 notificationManagerProvider: the notifications (NotificationHelper over SharedPreferences "star"), for AudioRecorderService
 *  59 analyticsClientProvider (also mixpanelProvider): the analytics client
 *  60 dataStoreRepositoryProvider: DataStoreRepositoryImpl over DataStore "star_pref"
 *  61 pushTokenRepositoryProvider: PushTokenRepositoryImpl over CommonRepositoryImpl
 *  5 authRepositoryProvider: AuthRepositoryImpl (the Room database, the API cache, the stored session)
 *  6 userRepositoryProvider: UserRepositoryImpl, 7 artiRepositoryProvider: the Firebase chat token
 *  8 sessionHandlerProvider: SessionHandler over the application context
 *  9 settingsRepositoryProvider: CommonRepositoryImpl (app config, versions, screen mode)
 *  10 screenModeHandlerProvider: StarHandler, 70 urlManagerProvider: UrlManager
 *  11 agencyStarRepositoryProvider: AgencyStarRepositoryImpl (agency stars, friends)
 *  12 channelRepositoryProvider: ChannelRepositoryImpl (my channels)
 *  13 cacheManagerProvider: the session's in-memory CacheManager, 14 artiCacheProvider: the REST
 *     layer's ArtiCache beside it
 *  33 provideRepositoryProvider: LiveRepositoryImpl over the channel API (one room cache)
 *  34 liveChatRepositoryProvider: LiveChatRepositoryImpl over its own SendbirdService (one entered channel)
 *  35 provideBroadcastSessionHandlerProvider: LiveBroadcastHandler, the one RootEncoder camera and stream
 *  36 liveHelperProvider: LiveHelper, how the in-app browser opens live rooms
 *  40 appFeatureProvider: StarNavigator, 41 feedRepositoryProvider: the channel feed's
 *  ChannelRepositoryImpl, 43 inAppWebRepositoryProvider: the in-app browser's TokenStorageHolder
 *  19 provideUserIdResolverImplProvider: UserIdResolver over the session's CacheManager
 *  20 provideChatRoomRepositoryImplProvider: ChatRoomRepositoryImpl (REST chat rooms, chat_room table)
 *  21 messageRepositoryProvider: ChatRepositoryImpl (Firestore chats on both apps, REST chat calls)
 *  27 artiAppDatabaseProvider: the Room database "starDB" (ArtiAppDatabase)
 *  22 chatManagerImplProvider: the app's one ChatManager (rooms, their messages, sending)
 *  23 imageCompressorProvider, 24 videoCompressorProvider: the chat media compressors
 *  25 bindMediaUploadRepository: MediaUploadRepository (PUT /v2/app/resource), 48
 *     resourceRepositoryProvider: the same, as the profile screens' upload.ResourceRepository
 * The other indexes have no binding yet and fail on get().
 */
public final class SwitchingProvider<T> implements Provider<T> {
    private final SingletonComponentImpl singletonComponentImpl;
    private final int id;

    public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        SingletonComponentImpl c = singletonComponentImpl;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(c.contextModule);
        switch (id) {
            case 0:
                return (T) new FirebaseAuthHandlerImpl(c.defaultFirebaseAppProvider.get(), c.secondaryFirebaseAppProvider.get());
            case 1: {
                TokenStorage tokenStorage = new TokenStorage();
                // The session that a refused (401) call clears.
                SessionManager.INSTANCE.setTokenStorage(tokenStorage);
                return (T) tokenStorage;
            }
            case 3:
                return (T) ApiModule.Companion.providePreferencesDataStore(context);
            case 4:
                return (T) ApiModule.Companion.provideAppApiService(c.tokenStorageProvider.get());
            case 11:
                return (T) new AgencyStarRepositoryImpl(c.appApiServiceProvider.get(), c.artiCacheProvider.get());
            case 12:
                return (T) new ChannelRepositoryImpl(c.channelApiServiceProvider.get(), c.cacheManagerProvider.get());
            case 13:
                return (T) new CacheManager();
            case 14:
                return (T) new ArtiCache(c.cacheManagerProvider.get());
            case 15:
                return (T) ApiModule.Companion.provideAuthApiService();
            case 16:
                return (T) new com.mimeza.fromm.feature.arti.settings.SettingsFeatureImpl();
            case 17:
                return (T) ApiModule.Companion.provideStarApiService(c.tokenStorageProvider.get());
            case 26:
                return (T) ApiModule.Companion.provideChannelApiService(c.tokenStorageProvider.get());
            case 28:
                return (T) ApiModule.Companion.provideTranslateApiService(c.tokenStorageProvider.get());
            case 29:
                return (T) ApiModule.Companion.provideRemoteConfig();
            case 32: {
                FirebaseApp app = FirebaseApp.initializeApp(context);
                return (T) (app != null ? app : FirebaseApp.getInstance());
            }
            case 42: {
                // The tree names no options of its own for it: it runs on the default app's.
                for (FirebaseApp app : FirebaseApp.getApps(context)) {
                    if (app.getName().equals("secondary")) {
                        return (T) app;
                    }
                }
                return (T) FirebaseApp.initializeApp(context, c.defaultFirebaseAppProvider.get().getOptions(), "secondary");
            }
            case 33:
                return (T) new LiveRepositoryImpl(c.channelApiServiceProvider.get());
            case 34:
                return (T) new LiveChatRepositoryImpl(new SendbirdService(), c.channelApiServiceProvider.get(),
                        new RemoteConfigDataSource(c.remoteConfigProvider.get()));
            case 35:
                // One camera and stream for the whole app: the broadcast use cases and the live screen share it.
                return (T) new com.mimeza.fromm.feature.live.LiveBroadcastHandler();
            case 36:
                return (T) new com.mimeza.fromm.feature.live.LiveHelper();
            case 38:
                return (T) new com.mimeza.fromm.feature.arti.auth.AuthHolder();
            case 39:
                return (T) new com.mimeza.fromm.star.ui.home.HomeNavigation();
            case 40:
                return (T) new StarNavigator(context);
            case 41:
                return (T) new com.mimeza.fromm.data.repositories.inappweb.ChannelRepositoryImpl(c.channelApiServiceProvider.get());
            case 43:
                return (T) new com.mimeza.fromm.data.repositories.inappweb.TokenStorageHolder(c.tokenStorageProvider.get());
            case 48:
                return (T) new MediaUploadRepository(c.appApiServiceProvider.get());
            case 49:
                return (T) new com.mimeza.fromm.feature.inappweb.browser.InAppWebFeatureImpl();
            case 50:
                return (T) new com.mimeza.fromm.feature.arti.profile.ArtiProfileFeatureImpl();
            case 51:
                return (T) new com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl();
            case 44:
                return (T) new AudioPlayer(context);
            case 52:
                return (T) new com.mimeza.fromm.star.manager.NotificationHelper(context, new PreferencesHolder(context.getSharedPreferences("star", Context.MODE_PRIVATE)));
            case 59:
                return (T) new AnalyticsClient();
            case 60:
                return (T) new DataStoreRepositoryImpl(c.preferencesDataStoreProvider.get());
            case 61: {
                ArtiPreferenceDataSource preferences = new ArtiPreferenceDataSource(
                        context.getSharedPreferences("star", Context.MODE_PRIVATE),
                        context.getSharedPreferences("star_secure", Context.MODE_PRIVATE),
                        c.preferencesDataStoreProvider.get());
                return (T) new PushTokenRepositoryImpl(new CommonRepositoryImpl(preferences,
                        new RemoteConfigDataSource(c.remoteConfigProvider.get()), c.appApiServiceProvider.get(), c.tokenStorageProvider.get()));
            }
            case 5:
                return (T) new AuthRepositoryImpl(
                        new ArtiDbDataSource(c.artiAppDatabaseProvider.get()),
                        c.artiCacheProvider.get(), artiPreferences(context, c), c.authApiServiceProvider.get(), c.tokenStorageProvider.get());
            case 6:
                return (T) new UserRepositoryImpl(c.appApiServiceProvider.get(), c.artiCacheProvider.get());
            case 7:
                return (T) new ArtiRepository(c.starApiServiceProvider.get());
            case 8:
                return (T) new SessionHandler(context);
            case 9:
                return (T) new CommonRepositoryImpl(artiPreferences(context, c),
                        new RemoteConfigDataSource(c.remoteConfigProvider.get()), c.appApiServiceProvider.get(), c.tokenStorageProvider.get());
            case 10:
                return (T) new StarHandler();
            case 70:
                return (T) new UrlManager();
            case 2:
                return (T) new ArtiFriendFeatureImpl();
            case 18:
                return (T) new HomeManager();
            case 19:
                return (T) new UserIdResolver(c.cacheManagerProvider.get());
            case 20:
                return (T) new ChatRoomRepositoryImpl(c.starApiServiceProvider.get(), c.cacheManagerProvider.get(),
                        c.artiAppDatabaseProvider.get().chatRoomDao(), new PreferencesHolder(context.getSharedPreferences("star", Context.MODE_PRIVATE)));
            case 21: {
                ArtiAppDatabase database = c.artiAppDatabaseProvider.get();
                return (T) new ChatRepositoryImpl(c.starApiServiceProvider.get(), database.starChatDao(), database.syncDao(),
                        c.cacheManagerProvider.get(), database.translateDao(), c.defaultFirebaseAppProvider.get(),
                        c.secondaryFirebaseAppProvider.get(), new TranslationRepositoryImpl(c.translateApiServiceProvider.get()));
            }
            case 22:
                return (T) new ChatManager(new GetStarChatsUseCase(c.messageRepositoryProvider.get(), new ChatConverter(14),
                        c.provideUserIdResolverImplProvider.get(), c.provideChatRoomRepositoryImplProvider.get()),
                        new GetChatRoomUseCase(c.provideChatRoomRepositoryImplProvider.get(), 0));
            case 23:
                return (T) new ImageCompressor(context);
            case 24:
                return (T) new VideoCompressor(context);
            case 25:
                return (T) new MediaUploadRepository(c.appApiServiceProvider.get());
            case 27:
                return (T) ArtiAppDatabase.Companion.getInstance(context);
            default:
                throw new AssertionError(id);
        }
    }

    /** The artist's stored settings and session: SharedPreferences "star", "star_secure" and DataStore "star_pref". */
    private static ArtiPreferenceDataSource artiPreferences(Context context, SingletonComponentImpl c) {
        return new ArtiPreferenceDataSource(
                context.getSharedPreferences("star", Context.MODE_PRIVATE),
                context.getSharedPreferences("star_secure", Context.MODE_PRIVATE),
                c.preferencesDataStoreProvider.get());
    }
}
