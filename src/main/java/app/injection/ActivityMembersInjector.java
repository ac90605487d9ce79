/*
 * Injects dependencies into activities, one injector per activity instance, with kind choosing
 * which activity class target is cast to and which fields are filled. Each numbered case reads the
 * activity's generated component, casts it to ActivityComponentImpl, and takes dependencies from
 * its singleton component's providers or builds new helpers directly. Each of those cases is
 * guarded by the activity's injected flag, so repeated calls do nothing. Any kind outside 0 to 8
 * instead drives the host activity's delegate through prepare and create. A kind that does not
 * match the target's real class fails with ClassCastException at the first cast.
 */
package app.injection;

import app.activity.MembersInjector;
import app.base.ActivityDelegate;
import app.base.HostActivity;
import app.lifecycle.AnalyticsClient;
import app.lifecycle.MixpanelTracker;
import app.live.room.AppFeature;
import app.live.room.MediaDetailFeature;
import app.webview.InAppWebFeature;

import com.ixvotor.h_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import com.mimeza.fromm.core.platform.media.DownloadHelper;
import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl;
import com.mimeza.fromm.data.star.repositories.UserIdResolver;
import com.mimeza.fromm.feature.arti.auth.AuthActivity;
import com.mimeza.fromm.feature.arti.auth.AuthHolder;
import com.mimeza.fromm.feature.arti.auth.AuthMarker;
import com.mimeza.fromm.feature.arti.profile.mine.MineIntent;
import com.mimeza.fromm.feature.arti.profile.mine.MyProfileActivity;
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileActivity;
import com.mimeza.fromm.feature.arti.profile.others.screen.ProfileScreenMarker;
import com.mimeza.fromm.feature.inappweb.browser.BrowserMarker;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivityBase;
import com.mimeza.fromm.feature.inappweb.browser.NotificationHelper;
import com.mimeza.fromm.feature.live.LiveActivity;
import com.mimeza.fromm.feature.live.LiveBroadcastHandler;
import com.mimeza.fromm.feature.live.LiveEventListener;
import com.mimeza.fromm.feature.live.LiveHelper;
import com.mimeza.fromm.star.ActivityComponentImpl;
import com.mimeza.fromm.star.SingletonComponentImpl;
import com.mimeza.fromm.star.manager.ChatManager;
import com.mimeza.fromm.star.manager.GlobalPopupManager;
import com.mimeza.fromm.star.manager.HomeManager;
import com.mimeza.fromm.star.ui.chat.ChatActivity;
import com.mimeza.fromm.star.ui.chat.ChatUiMarker;
import com.mimeza.fromm.star.ui.home.HomeActivity;
import com.mimeza.fromm.star.ui.home.HomeCallbacks;
import com.mimeza.fromm.star.ui.scheme.SchemeProcessActivity;
import com.mimeza.fromm.star.ui.splash.SplashActivity;
import com.mimeza.fromm.star.ui.splash.SplashEntryPoint;

import android.app.Activity;
import android.content.Context;

public final class ActivityMembersInjector implements MembersInjector {

    /**
     * Selects the switch case and must match the concrete class of target, since each case casts
     * it.
     */
    public final int kind;
    public final HostActivity target;

    public ActivityMembersInjector(HostActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Each kind injects the fields of one activity type once; the default prepares the activity delegate.
    @Override
    public final void injectMembers(Context context) {
        switch (this.kind) {
            case 0: {
                SchemeProcessActivity activity = (SchemeProcessActivity) this.target;
                if (!activity.injected) {
                    // The flag is set before any provider is read, so if a provider throws, the
                    // activity stays marked as injected and later calls skip it.
                    activity.injected = true;
                    // Only the in-app web feature is injected for this activity.
                    activity.inAppWebFeature = (InAppWebFeature) ((ActivityComponentImpl) (SchemeProcessMarker) activity.generatedComponent()).singletonComponent.inAppWebFeatureProvider.get();
                }
                return;
            }
            case 1: {
                AuthActivity activity = (AuthActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    AppFeature appFeature = (AppFeature) ((ActivityComponentImpl) (AuthMarker) activity.generatedComponent()).singletonComponent.appFeatureProvider.get();
                }
                return;
            }
            case 2: {
                MyProfileActivity activity = (MyProfileActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    // Both features come from the same singleton component; case 3 fills the same
                    // two fields for the other profile screen.
                    SingletonComponentImpl global = ((ActivityComponentImpl) (MineIntent) activity.generatedComponent()).singletonComponent;
                    activity.appFeature = (AppFeature) global.appFeatureProvider.get();
                    activity.mediaDetailFeature = (MediaDetailFeature) global.mediaDetailFeatureProvider.get();
                }
                return;
            }
            case 3: {
                ArtiProfileActivity activity = (ArtiProfileActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    SingletonComponentImpl container = ((ActivityComponentImpl) (ProfileScreenMarker) activity.generatedComponent()).singletonComponent;
                    activity.appFeature = (AppFeature) container.appFeatureProvider.get();
                    activity.mediaDetailFeature = (MediaDetailFeature) container.mediaDetailFeatureProvider.get();
                }
                return;
            }
            case 4: {
                // Cast to the base class for the flag and the component, then to
                // InAppBrowserActivity for the fields, so target must be that subclass.
                InAppBrowserActivityBase base = (InAppBrowserActivityBase) this.target;
                if (!base.injected) {
                    base.injected = true;
                    BrowserMarker marker = (BrowserMarker) base.generatedComponent();
                    InAppBrowserActivity activity = (InAppBrowserActivity) base;
                    ActivityComponentImpl c2 = (ActivityComponentImpl) marker;
                    SingletonComponentImpl application = c2.singletonComponent;
                    activity.inAppWebFeature = (InAppWebFeature) application.inAppWebFeatureProvider.get();
                    activity.appFeature = (AppFeature) application.appFeatureProvider.get();
                    activity.liveHelper = (LiveHelper) application.liveHelperProvider.get();
                    // The download helper receives the activity stored in the activity component
                    // rather than target itself.
                    Activity hostActivity = c2.activity;
                    activity.downloadHelper = new DownloadHelper(hostActivity);
                    // The notification helper takes the application context from the app module,
                    // not the activity, after a null check of that context.
                    Context appContext = application.appModule.application;
                    Preconditions.checkNotNull(appContext);
                    activity.notificationHelper = new NotificationHelper(appContext);
                }
                return;
            }
            case 5: {
                LiveActivity activity = (LiveActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    // Only the broadcast session handler is set, taken from the
                    // provideBroadcastSessionHandler provider.
                    activity.liveBroadcastHandler = (LiveBroadcastHandler) ((ActivityComponentImpl) (LiveEventListener) activity.generatedComponent()).singletonComponent.provideBroadcastSessionHandlerProvider
                            .get();
                }
                return;
            }
            case 6: {
                ChatActivity activity = (ChatActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponentImpl c3 = (ActivityComponentImpl) (ChatUiMarker) activity.generatedComponent();
                    AnalyticsClient analyticsClient = (AnalyticsClient) c3.singletonComponent.analyticsClientProvider.get();
                    // The tracker wraps the shared analytics client with the constant 1; case 7
                    // builds its tracker the same way.
                    activity.mixpanelTracker = new MixpanelTracker(analyticsClient, 1);
                    // A new popup manager is created on each injection rather than taken from a
                    // provider, so each chat activity gets its own.
                    activity.popupManager = new GlobalPopupManager();
                    SingletonComponentImpl application = c3.singletonComponent;
                    activity.chatManager = (ChatManager) application.chatManagerImplProvider.get();
                    UserIdResolver userIdResolver = (UserIdResolver) application.provideUserIdResolverImplProvider.get();
                    ChatRoomRepositoryImpl chatRoomRepository = (ChatRoomRepositoryImpl) application.provideChatRoomRepositoryImplProvider.get();
                    // chatRoomHolder is built from the user id resolver and chat room repository
                    // fetched from providers just above.
                    activity.chatRoomHolder = new h_2(userIdResolver, chatRoomRepository);
                }
                return;
            }
            case 7: {
                HomeActivity activity = (HomeActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponentImpl c4 = (ActivityComponentImpl) (HomeCallbacks) activity.generatedComponent();
                    AnalyticsClient analyticsClient = (AnalyticsClient) c4.singletonComponent.analyticsClientProvider.get();
                    // Home fills six fields: tracker, remote config, chat manager, popup manager,
                    // home manager and in-app web feature, with only the tracker and popup manager
                    // built here.
                    activity.mixpanelTracker = new MixpanelTracker(analyticsClient, 1);
                    SingletonComponentImpl application = c4.singletonComponent;
                    activity.remoteConfig = (FirebaseRemoteConfig) application.remoteConfigProvider.get();
                    activity.chatManager = (ChatManager) application.chatManagerImplProvider.get();
                    activity.popupManager = new GlobalPopupManager();
                    activity.homeManager = (HomeManager) application.homeManagerProvider.get();
                    activity.inAppWebFeature = (InAppWebFeature) application.inAppWebFeatureProvider.get();
                }
                return;
            }
            case 8: {
                SplashActivity activity = (SplashActivity) this.target;
                if (!activity.injected) {
                    activity.injected = true;
                    SingletonComponentImpl container = ((ActivityComponentImpl) (SplashEntryPoint) activity.generatedComponent()).singletonComponent;
                    // Splash needs only the auth holder and remote config, both from providers.
                    activity.authHolder = (AuthHolder) container.authHolderProvider.get();
                    activity.remoteConfig = (FirebaseRemoteConfig) container.remoteConfigProvider.get();
                }
                return;
            }
            default: {
                HostActivity activity = this.target;
                // No injected flag guards this path, so every call repeats prepare, state
                // consumption and create.
                ActivityDelegate f = activity.getActivityDelegate();
                f.prepare();
                // Reads and removes the restored state saved under the appcompat key, between
                // prepare and create; the returned bundle is not kept.
                activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                f.create();
                return;
            }
        }
    }
}
