/*
 * Builds each ViewModel that StarComponent registers with Hilt. Every instance carries a fixed
 * index, and get() switches on it to call one private factory method. That method constructs the
 * ViewModel together with fresh use cases. Repositories, handlers and other shared objects come
 * from the singleton component's providers at that moment. Factories read that component both
 * directly and as starComponent.applicationComponent; when StarComponent does the constructing,
 * both are the same object. Nothing is cached here, so every get() returns a new ViewModel.
 */
package com.mimeza.fromm.star;

import androidx.paging.P_2;

import com.mimeza.fromm.arti.friends.FriendViewModel;
import com.mimeza.fromm.domain.arti.usecases.agencystar.GetArtiProfileUseCase;
import com.mimeza.fromm.domain.arti.usecases.auth.CheckIfUsernameExistUseCase;
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginUseCase;
import com.mimeza.fromm.domain.arti.usecases.auth.PerformLoginUseCase;
import com.mimeza.fromm.domain.arti.usecases.channel.GetChannelsUseCase;
import com.mimeza.fromm.domain.arti.usecases.common.ApplyScreenModeUseCase;
import com.mimeza.fromm.domain.arti.usecases.common.CheckAvailabilityUseCase;
import com.mimeza.fromm.domain.arti.usecases.common.SaveScreenModeUseCase;
import com.mimeza.fromm.domain.arti.usecases.friends.GetFriendsUseCase;
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalCacheUseCase;
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalDataUseCase;
import com.mimeza.fromm.domain.arti.usecases.user.GetUserProfileUseCase;
import com.mimeza.fromm.domain.arti.usecases.user.GetUserSettingsUseCase;
import com.mimeza.fromm.domain.arti.usecases.user.UpdateUserProfileUseCase;
import com.mimeza.fromm.domain.inappweb.usecases.UploadFeedPostUseCase;
import com.mimeza.fromm.domain.live.usecases.BanUserUseCase;
import com.mimeza.fromm.domain.live.usecases.CheckCreateLiveRoomUseCase;
import com.mimeza.fromm.domain.live.usecases.ExitLiveRoomUseCase;
import com.mimeza.fromm.domain.live.usecases.FreezeChatUseCase;
import com.mimeza.fromm.domain.live.usecases.UpdateLiveStateUseCase;
import com.mimeza.fromm.domain.live.usecases.WaitForUnMuteUseCase;
import com.mimeza.fromm.domain.live.usecases.GetPreviousMessagesUseCase;
import com.mimeza.fromm.domain.live.usecases.IncreaseLikedUseCase;
import com.mimeza.fromm.domain.live.usecases.InitializeBroadcastUseCase;
import com.mimeza.fromm.domain.live.usecases.JoinLiveUseCase;
import com.mimeza.fromm.domain.live.usecases.MuteUserUseCase;
import com.mimeza.fromm.domain.live.usecases.PublishBroadcastUseCase;
import com.mimeza.fromm.domain.live.usecases.ReconnectBroadcastUseCase;
import com.mimeza.fromm.domain.live.usecases.ReportUserUseCase;
import com.mimeza.fromm.domain.live.usecases.CheckJoinLiveRoomUseCase;
import com.mimeza.fromm.domain.live.usecases.CloseLiveUseCase;
import com.mimeza.fromm.domain.live.usecases.SendMessageFromGuestUseCase;
import com.mimeza.fromm.domain.live.usecases.SendMessageFromHostUseCase;
import com.mimeza.fromm.domain.live.usecases.CreateLiveRoomUseCase;
import com.mimeza.fromm.domain.live.usecases.UpdateLiveManageUseCase;
import com.mimeza.fromm.domain.live.usecases.DeleteMessageUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetAllMediaUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatBotUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetRepliedMessagesUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetParsedDataUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetChatRoomUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetIsStarUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.GetUserIdUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.UpdateNameUseCase;
import com.mimeza.fromm.domain.star.usecase.usecase.UploadUseCase;
import com.mimeza.fromm.feature.arti.auth.AuthViewModel;
import com.mimeza.fromm.feature.arti.auth.intro.IntroViewModel;
import com.mimeza.fromm.feature.arti.auth.password.PasswordViewModel;
import com.mimeza.fromm.feature.arti.auth.username.UsernameViewModel;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickViewModel;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusViewModel;
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel;
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel;
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel;
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel;
import com.mimeza.fromm.feature.live.screen.access.AccessViewModel;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel;
import com.mimeza.fromm.feature.live.screen.setup.SetUpViewModel;
import com.mimeza.fromm.star.ui.chat.ChatViewModel;
import com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryViewModel;
import com.mimeza.fromm.star.ui.chat.image.ChatImageViewModel;
import com.mimeza.fromm.star.ui.chat.livechat.LiveChatViewModel;
import com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameViewModel;
import com.mimeza.fromm.star.ui.chat.record.ChatRecordingViewModel;
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyViewModel;
import com.mimeza.fromm.star.ui.chat.room.ChatRoomViewModel;
import com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel;
import com.mimeza.fromm.star.ui.chat.translation.ChatTranslationViewModel;
import com.mimeza.fromm.star.ui.chat.uploadvideo.UploadMediaViewModel;
import com.mimeza.fromm.star.ui.chat.video.ChatVideoViewModel;
import com.mimeza.fromm.star.ui.home.HomeViewModel;
import com.mimeza.fromm.star.ui.home.channel.ChannelViewModel;
import com.mimeza.fromm.star.ui.home.chatrooms.ChatMainViewModel;
import com.mimeza.fromm.star.ui.home.friends.FriendsViewModel;
import com.mimeza.fromm.star.ui.home.settings.main.SettingsMainViewModel;
import com.mimeza.fromm.star.ui.splash.SplashViewModel;

import converter.ChatConverter;
import crypto.AesCrypto;
import mapper.MediaMapper;
import resource.ResourceWrapper;
import typed.TypedWrapper;

/**
 * Typed as Provider<Object>, it fits Hilt's Provider<ViewModel> map only through StarComponent's
 * raw cast. get() returns a different ViewModel type for each of its 33 indexes, 0 to 32.
 */
public final class ViewModelSwitchProvider implements javax.inject.Provider<Object> {
      /**
       * Several factories read shared objects through this field directly, such as the audio
       * player, chat manager, compressors, token storage and URL manager.
       */
      public final SingletonComponentImpl applicationComponent;

      /**
       * Gives access to provideNetworkWrapper, provideAuthUseCase and the singleton component. It
       * may be handed in while StarComponent's constructor is still running, which causes no
       * problem because it is only stored until get() is called.
       */
      public final StarComponent starComponent;

      /**
       * Fixed at construction and matched against the cases in get(). It must equal the number
       * StarComponent gives the provider of the same ViewModel, for example 23 for
       * LiveChatViewModel.
       */
      public final int providerIndex;

      /**
       * Only stores its arguments; no dependency is resolved and no ViewModel is built until
       * get().
       */
      public ViewModelSwitchProvider(SingletonComponentImpl applicationComponent,
          StarComponent starComponent, int providerIndex) {
        this.applicationComponent = applicationComponent;
        this.starComponent = starComponent;
        this.providerIndex = providerIndex;
      }

      /**
       * Each call builds a new ViewModel and new use cases. For example, index 7 goes to
       * getChatMainViewModel and returns a newly constructed ChatMainViewModel, and index 19
       * returns a new FriendsViewModel.
       */
      @Override
      public final Object get() {
        // Adding a ViewModel takes four matching pieces: a field and index in StarComponent, a
        // case here, a factory method below and a map entry.
        switch (providerIndex) {
          case 0: // AccessViewModel
          return getAccessViewModel();

          case 1: // ArtiProfileViewModel
          return getArtiProfileViewModel();

          case 2: // AuthViewModel
          return getAuthViewModel();

          case 3: // BroadcastViewModel
          return getBroadcastViewModel();

          case 4: // ChannelViewModel
          return getChannelViewModel();

          case 5: // ChatGalleryViewModel
          return getChatGalleryViewModel();

          case 6: // ChatImageViewModel
          return getChatImageViewModel();

          case 7: // ChatMainViewModel
          return getChatMainViewModel();

          case 8: // ChatRecordingViewModel
          return getChatRecordingViewModel();

          case 9: // ChatReplyViewModel
          return getChatReplyViewModel();

          case 10: // ChatRoomViewModel
          return getChatRoomViewModel();

          case 11: // ChatSettingsNameViewModel
          return getChatSettingsNameViewModel();

          case 12: // ChatSettingsViewModel
          return getChatSettingsViewModel();

          case 13: // ChatTranslationViewModel
          return getChatTranslationViewModel();

          case 14: // ChatVideoViewModel
          return getChatVideoViewModel();

          case 15: // ChatViewModel
          return getChatViewModel();

          case 16: // EditNickViewModel
          return getEditNickViewModel();

          case 17: // EditStatusViewModel
          return getEditStatusViewModel();

          case 18: // FriendViewModel
          return getFriendViewModel();

          case 19: // FriendsViewModel
          return getFriendsViewModel();

          case 20: // HomeViewModel
          return getHomeViewModel();

          case 21: // InAppBrowserViewModel
          return getInAppBrowserViewModel();

          case 22: // IntroViewModel
          return getIntroViewModel();

          case 23: // LiveChatViewModel
          return getLiveChatViewModel();

          case 24: // MyProfileViewModel
          return getMyProfileViewModel();

          case 25: // PasswordViewModel
          return getPasswordViewModel();

          case 26: // PlaybackViewModel
          return getPlaybackViewModel();

          case 27: // SetUpViewModel
          return getSetUpViewModel();

          case 28: // SettingsMainViewModel
          return getSettingsMainViewModel();

          case 29: // SettingsViewModel
          return getSettingsViewModel();

          case 30: // SplashViewModel
          return getSplashViewModel();

          case 31: // UploadMediaViewModel
          return getUploadMediaViewModel();

          case 32: // UsernameViewModel
          return getUsernameViewModel();

          // Reached only if the constructor got an index with no case. StarComponent's constructor
          // passes only 0 to 32, so hitting this means its numbering and these cases have drifted
          // apart.
          default: throw new AssertionError(providerIndex);
        }
      }

      /**
       * Each live-room check calls provideRepositoryProvider.get() separately, and the tracker is
       * a new one from provideNetworkWrapper.
       */
      private AccessViewModel getAccessViewModel() {
        return new AccessViewModel(new CheckCreateLiveRoomUseCase(starComponent.applicationComponent.provideRepositoryProvider.get()), new CheckJoinLiveRoomUseCase(starComponent.applicationComponent.provideRepositoryProvider.get()), starComponent.provideNetworkWrapper());
      }

      /**
       * The single dependency is GetArtiProfileUseCase over the agency-star repository.
       */
      private ArtiProfileViewModel getArtiProfileViewModel() {
        return new ArtiProfileViewModel(new GetArtiProfileUseCase(starComponent.applicationComponent.agencyStarRepositoryProvider.get()));
      }

      /**
       * Builds the same kind of ClearLocalDataUseCase over the auth repository as
       * getSettingsViewModel, but each ViewModel gets its own instance.
       */
      private AuthViewModel getAuthViewModel() {
        return new AuthViewModel(new ClearLocalDataUseCase(starComponent.applicationComponent.authRepositoryProvider.get()));
      }

      /**
       * Takes fourteen arguments, mostly use cases over the live chat repository. The broadcast
       * session handler is fetched separately for InitializeBroadcastUseCase,
       * PublishBroadcastUseCase, CloseLiveUseCase and ReconnectBroadcastUseCase, so whether they
       * share one handler depends on that provider's scoping. PublishBroadcastUseCase also gets a
       * new AesCrypto of its own. Argument order must follow the ViewModel's constructor.
       */
      private BroadcastViewModel getBroadcastViewModel() {
        return new BroadcastViewModel(new InitializeBroadcastUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.liveChatRepositoryProvider.get(), starComponent.applicationComponent.provideBroadcastSessionHandlerProvider.get()), new com.google.firebase.auth.internal.h_2(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new PublishBroadcastUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.provideBroadcastSessionHandlerProvider.get(), new AesCrypto("", "")), new CloseLiveUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.provideBroadcastSessionHandlerProvider.get()), new SendMessageFromHostUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new ReportUserUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new DeleteMessageUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new BanUserUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new FreezeChatUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new ReconnectBroadcastUseCase(starComponent.applicationComponent.provideBroadcastSessionHandlerProvider.get()), new GetPreviousMessagesUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new MuteUserUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new UpdateLiveStateUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new ExitLiveRoomUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.liveChatRepositoryProvider.get()));
      }

      /**
       * Takes the token storage straight from the singleton component, alongside
       * GetChannelsUseCase over the channel repository.
       */
      private ChannelViewModel getChannelViewModel() {
        return new ChannelViewModel(applicationComponent.tokenStorageProvider.get(), new GetChannelsUseCase(starComponent.applicationComponent.channelRepositoryProvider.get()));
      }

      /**
       * GetAllMediaUseCase gets the message repository and a new MediaMapper on every call.
       */
      private ChatGalleryViewModel getChatGalleryViewModel() {
        return new ChatGalleryViewModel(new GetAllMediaUseCase(starComponent.applicationComponent.messageRepositoryProvider.get(), new MediaMapper()), new androidx.sqlite.db.framework.h_2(22));
      }

      /**
       * Needs nothing from the component. The same holds for ChatMain, ChatRoom, ChatTranslation,
       * ChatVideo, EditNick, EditStatus, Friends, Intro, SettingsMain and UploadMedia, which are
       * all plain constructor calls.
       */
      private ChatImageViewModel getChatImageViewModel() {
        return new ChatImageViewModel();
      }

      private ChatMainViewModel getChatMainViewModel() {
        return new ChatMainViewModel();
      }

      /**
       * The audio player comes from the singleton component; getChatViewModel reads the same
       * provider.
       */
      private ChatRecordingViewModel getChatRecordingViewModel() {
        return new ChatRecordingViewModel(applicationComponent.audioPlayerImplProvider.get());
      }

      /**
       * GetRepliedMessagesUseCase and GetChatBotUseCase are each built twice, differing only in
       * the trailing int: 1 for the first instance and 0 for the second in both pairs. Because
       * both members of a pair share one type, the compiler cannot catch a swap, so keep the order
       * the ViewModel's constructor expects. Each GetRepliedMessagesUseCase gets its own
       * ChatConverter(8).
       */
      private ChatReplyViewModel getChatReplyViewModel() {
        return new ChatReplyViewModel(new GetRepliedMessagesUseCase(starComponent.applicationComponent.messageRepositoryProvider.get(), new ChatConverter(8), 1), new P_2(24), new GetChatBotUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get(), starComponent.applicationComponent.messageRepositoryProvider.get(), 1), new GetChatBotUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get(), starComponent.applicationComponent.messageRepositoryProvider.get(), 0), new GetRepliedMessagesUseCase(starComponent.applicationComponent.messageRepositoryProvider.get(), new ChatConverter(8), 0), new GetParsedDataUseCase(starComponent.applicationComponent.messageRepositoryProvider.get()));
      }

      private ChatRoomViewModel getChatRoomViewModel() {
        return new ChatRoomViewModel();
      }

      /**
       * UpdateNameUseCase carries 0 here, while getChatViewModel builds it with 1 over the same
       * chat-room repository provider.
       */
      private ChatSettingsNameViewModel getChatSettingsNameViewModel() {
        return new ChatSettingsNameViewModel(new UpdateNameUseCase(starComponent.applicationComponent.provideChatRoomRepositoryImplProvider.get(), 0));
      }

      /**
       * Needs the user-id resolver for GetIsStarUseCase, which getLiveChatViewModel also builds,
       * plus the chat-room repository for GetChatRoomUseCase.
       */
      private ChatSettingsViewModel getChatSettingsViewModel() {
        return new ChatSettingsViewModel(new GetIsStarUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get()), new GetChatRoomUseCase(starComponent.applicationComponent.provideChatRoomRepositoryImplProvider.get(), 0), new P_2(25));
      }

      private ChatTranslationViewModel getChatTranslationViewModel() {
        return new ChatTranslationViewModel();
      }

      private ChatVideoViewModel getChatVideoViewModel() {
        return new ChatVideoViewModel();
      }

      /**
       * Takes twelve arguments. GetChatBotUseCase appears twice, 0 then 1, which is the reverse of
       * getChatReplyViewModel's order. UpdateNameUseCase gets 1 here, where
       * getChatSettingsNameViewModel passes 0. The chat manager, both compressors and the audio
       * player come straight from the singleton component.
       */
      private ChatViewModel getChatViewModel() {
        return new ChatViewModel(new androidx.sqlite.db.framework.h_2(24), new androidx.sqlite.db.framework.h_2(23), new GetUserIdUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get()), new UploadUseCase(starComponent.applicationComponent.bindMediaUploadRepository.get()), new GetChatBotUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get(), starComponent.applicationComponent.messageRepositoryProvider.get(), 0), new GetChatBotUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get(), starComponent.applicationComponent.messageRepositoryProvider.get(), 1), applicationComponent.chatManagerImplProvider.get(), applicationComponent.imageCompressorProvider.get(), applicationComponent.videoCompressorProvider.get(), applicationComponent.audioPlayerImplProvider.get(), new UpdateNameUseCase(starComponent.applicationComponent.provideChatRoomRepositoryImplProvider.get(), 1), new GetParsedDataUseCase(starComponent.applicationComponent.messageRepositoryProvider.get()));
      }

      private EditNickViewModel getEditNickViewModel() {
        return new EditNickViewModel();
      }

      private EditStatusViewModel getEditStatusViewModel() {
        return new EditStatusViewModel();
      }

      /**
       * GetFriendsUseCase needs both the agency-star and user repositories, and
       * userRepositoryProvider.get() is called again for GetUserProfileUseCase. This factory is
       * separate from FriendsViewModel at index 19.
       */
      private FriendViewModel getFriendViewModel() {
        return new FriendViewModel(new GetFriendsUseCase(starComponent.applicationComponent.agencyStarRepositoryProvider.get(), starComponent.applicationComponent.userRepositoryProvider.get()), new GetUserProfileUseCase(starComponent.applicationComponent.userRepositoryProvider.get()), starComponent.provideNetworkWrapper());
      }

      private FriendsViewModel getFriendsViewModel() {
        return new FriendsViewModel();
      }

      /**
       * Needs only the user-id resolver through GetUserIdUseCase, plus P_2 built with 22.
       */
      private HomeViewModel getHomeViewModel() {
        return new HomeViewModel(new GetUserIdUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get()), new P_2(22));
      }

      /**
       * Reuses the video compressor that ChatViewModel takes and wraps the resource repository in
       * ResourceWrapper, whereas getMyProfileViewModel wraps the same repository in TypedWrapper.
       * The tracker is new from provideNetworkWrapper.
       */
      private InAppBrowserViewModel getInAppBrowserViewModel() {
        return new InAppBrowserViewModel(applicationComponent.videoCompressorProvider.get(), applicationComponent.appFeatureProvider.get(), new com.google.firebase.auth.internal.h_2(starComponent.applicationComponent.inAppWebRepositoryProvider.get()), new ResourceWrapper(starComponent.applicationComponent.resourceRepositoryProvider.get()), new UploadFeedPostUseCase(starComponent.applicationComponent.feedRepositoryProvider.get()), starComponent.provideNetworkWrapper());
      }

      private IntroViewModel getIntroViewModel() {
        return new IntroViewModel();
      }

      /**
       * Shares the chat manager provider with getChatViewModel.
       */
      private LiveChatViewModel getLiveChatViewModel() {
        return new LiveChatViewModel(new GetIsStarUseCase(starComponent.applicationComponent.provideUserIdResolverImplProvider.get()), applicationComponent.chatManagerImplProvider.get());
      }

      /**
       * Reading and updating the profile go through two use cases, each calling
       * userRepositoryProvider.get() on its own. The image compressor comes straight from the
       * singleton component.
       */
      private MyProfileViewModel getMyProfileViewModel() {
        return new MyProfileViewModel(new GetUserProfileUseCase(starComponent.applicationComponent.userRepositoryProvider.get()), new TypedWrapper(starComponent.applicationComponent.resourceRepositoryProvider.get()), new UpdateUserProfileUseCase(starComponent.applicationComponent.userRepositoryProvider.get()), applicationComponent.imageCompressorProvider.get());
      }

      /**
       * Login runs through PerformLoginUseCase over the auth repository. The success step comes
       * from StarComponent.provideAuthUseCase, which builds its whole dependency set, including a
       * new tracker, on each call.
       */
      private PasswordViewModel getPasswordViewModel() {
        return new PasswordViewModel(new PerformLoginUseCase(starComponent.applicationComponent.authRepositoryProvider.get()), StarComponent.provideAuthUseCase(starComponent));
      }

      /**
       * Takes fifteen arguments. The seventh is the live chat repository itself rather than a use
       * case. JoinLiveUseCase receives its own new AesCrypto, as PublishBroadcastUseCase does in
       * getBroadcastViewModel, and CloseLiveUseCase here also pulls the broadcast session handler.
       */
      private PlaybackViewModel getPlaybackViewModel() {
        return new PlaybackViewModel(new JoinLiveUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.liveChatRepositoryProvider.get(), new AesCrypto("", "")), new com.google.firebase.auth.internal.h_2(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new SendMessageFromGuestUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new IncreaseLikedUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new CloseLiveUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.provideBroadcastSessionHandlerProvider.get()), new DeleteMessageUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), starComponent.applicationComponent.liveChatRepositoryProvider.get(), new GetPreviousMessagesUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new ReportUserUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new WaitForUnMuteUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new MuteUserUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new BanUserUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new ExitLiveRoomUseCase(starComponent.applicationComponent.provideRepositoryProvider.get(), starComponent.applicationComponent.liveChatRepositoryProvider.get()), new UpdateLiveStateUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()), new UpdateLiveManageUseCase(starComponent.applicationComponent.liveChatRepositoryProvider.get()));
      }

      /**
       * Its single dependency is CreateLiveRoomUseCase over the same live repository provider that
       * getAccessViewModel uses for its checks.
       */
      private SetUpViewModel getSetUpViewModel() {
        return new SetUpViewModel(new CreateLiveRoomUseCase(starComponent.applicationComponent.provideRepositoryProvider.get()));
      }

      private SettingsMainViewModel getSettingsMainViewModel() {
        return new SettingsMainViewModel();
      }

      /**
       * GetUserSettingsUseCase combines the user and settings repositories. SaveScreenModeUseCase
       * and ApplyScreenModeUseCase both use the settings repository, and the apply step also takes
       * the screen mode handler, built the same way as in getSplashViewModel.
       */
      private SettingsViewModel getSettingsViewModel() {
        return new SettingsViewModel(new GetUserSettingsUseCase(starComponent.applicationComponent.userRepositoryProvider.get(), starComponent.applicationComponent.settingsRepositoryProvider.get()), new ClearLocalDataUseCase(starComponent.applicationComponent.authRepositoryProvider.get()), new SaveScreenModeUseCase(starComponent.applicationComponent.settingsRepositoryProvider.get()), new ApplyScreenModeUseCase(starComponent.applicationComponent.settingsRepositoryProvider.get(), starComponent.applicationComponent.screenModeHandlerProvider.get()), starComponent.provideNetworkWrapper());
      }

      /**
       * Takes five arguments. ClearLocalCacheUseCase and PerformAutoLoginUseCase each fetch from
       * the auth repository provider, the success step comes from StarComponent.provideAuthUseCase
       * as in getPasswordViewModel, and CheckAvailabilityUseCase reads the settings repository.
       */
      private SplashViewModel getSplashViewModel() {
        return new SplashViewModel(new ClearLocalCacheUseCase(starComponent.applicationComponent.authRepositoryProvider.get()), StarComponent.provideAuthUseCase(starComponent), new PerformAutoLoginUseCase(starComponent.applicationComponent.authRepositoryProvider.get()), new CheckAvailabilityUseCase(starComponent.applicationComponent.settingsRepositoryProvider.get()), new ApplyScreenModeUseCase(starComponent.applicationComponent.settingsRepositoryProvider.get(), starComponent.applicationComponent.screenModeHandlerProvider.get()));
      }

      private UploadMediaViewModel getUploadMediaViewModel() {
        return new UploadMediaViewModel();
      }

      /**
       * CheckIfUsernameExistUseCase uses the auth repository, and the URL manager is taken
       * straight from the singleton component.
       */
      private UsernameViewModel getUsernameViewModel() {
        return new UsernameViewModel(new CheckIfUsernameExistUseCase(starComponent.applicationComponent.authRepositoryProvider.get()), applicationComponent.urlManagerProvider.get());
      }
}
