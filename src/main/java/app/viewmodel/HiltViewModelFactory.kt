/*
 * Creates view models for a lifecycle factory in one of three ways, picked by the type field. Type
 * 0 builds a component from the h_2 source and maps fully qualified view model class names to
 * providers. It then picks the provider for the requested class and registers a closeable so a
 * ChatReceivedTextViewHolder is cleared along with the view model. Type 1 wraps the creation
 * extras and a retained component, built from the Context's singleton component, in an
 * ActivityRetainedViewModel. Any other type, including the 2 set by the array constructor, runs
 * the first initializer whose class matches the requested one.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.k_2
import app.core.TypedHolder
import com.ixvotor.h_2
import com.google.common.collect.B_2
import com.google.common.collect.ImmutableMap
import com.google.common.collect.N_2
import com.mimeza.fromm.star.ActivityRetainedComponentImpl
import com.mimeza.fromm.star.SingletonComponentImpl
import com.mimeza.fromm.star.StarComponent
import componentaccess.DateFormatter
import entrypoints.EntryPointAccessor
import functions.OneArgFunction
import inject.Provider2
import jvmmapping.StatParser
import lifecycleimpl.CloseablesHolder
import lifecycleviewmodel.CreationExtras
import lifecycleviewmodel.ViewModelInitializer
import retained.ActivityEntryPoint
import retained.ActivityRetainedViewModel
import java.io.Closeable

class HiltViewModelFactory(
    val source: Any?,
    val type: Int
) : b0_2 {

    /**
     * Passes 2 as the type, which is neither 0 nor 1, so requests go to the initializer-array
     * branch.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(initializers, 2)

    /**
     * Never returns null: the type-0 and default branches throw when nothing can be created for
     * modelClass, and a source of the wrong type fails on its cast.
     */
    override fun b(modelClass: Class<*>, extras: CreationExtras): Z_2 {
        return when (type) {
            0 -> {
                val holder = ChatReceivedTextViewHolder()
                val scoped = source as h_2
                k_2.d(extras)
                val module = ViewModelEntryPoint::class.java
                // The component is built anew from source fields b and c on every call, so each
                // request gets its own StarComponent instance.
                val component = StarComponent(
                    scoped.b as SingletonComponentImpl,
                    scoped.c as ActivityRetainedComponentImpl
                )
                val root = EntryPointAccessor.get(module, component) as StarComponent
                // 33 is the number of b(...) entries put below. Keep this figure and the builder's
                // capacity in step with the entries when a view model is added or removed.
                N_2.d(33, "expectedSize")
                val providers = B_2(33).apply {
                    // Keys must equal Class.getName of the view model, since the lookup below uses
                    // modelClass.name; a misspelled key makes that class fall through to the
                    // not-found error.
                    b("com.mimeza.fromm.feature.live.screen.access.AccessViewModel",
                        root.accessViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileViewModel",
                        root.artiProfileViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.auth.AuthViewModel",
                        root.authViewModelProvider)
                    b("com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel",
                        root.broadcastViewModelProvider)
                    b("com.mimeza.fromm.star.ui.home.channel.ChannelViewModel",
                        root.channelViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryViewModel",
                        root.chatGalleryViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.image.ChatImageViewModel",
                        root.chatImageViewModelProvider)
                    b("com.mimeza.fromm.star.ui.home.chatrooms.ChatMainViewModel",
                        root.chatMainViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.record.ChatRecordingViewModel",
                        root.chatRecordingViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.reply.ChatReplyViewModel",
                        root.chatReplyViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.room.ChatRoomViewModel",
                        root.chatRoomViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameViewModel",
                        root.chatSettingsNameViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.settings.ChatSettingsViewModel",
                        root.chatSettingsViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.translation.ChatTranslationViewModel",
                        root.chatTranslationViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.video.ChatVideoViewModel",
                        root.chatVideoViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.ChatViewModel",
                        root.chatViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickViewModel",
                        root.editNickViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusViewModel",
                        root.editStatusViewModelProvider)
                    b("com.mimeza.fromm.arti.friends.FriendViewModel",
                        root.friendViewModelProvider)
                    b("com.mimeza.fromm.star.ui.home.friends.FriendsViewModel",
                        root.friendsViewModelProvider)
                    b("com.mimeza.fromm.star.ui.home.HomeViewModel",
                        root.homeViewModelProvider)
                    b("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserViewModel",
                        root.inAppBrowserViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.auth.intro.IntroViewModel",
                        root.introViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.livechat.LiveChatViewModel",
                        root.liveChatViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel",
                        root.myProfileViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.auth.password.PasswordViewModel",
                        root.passwordViewModelProvider)
                    b("com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel",
                        root.playbackViewModelProvider)
                    b("com.mimeza.fromm.feature.live.screen.setup.SetUpViewModel",
                        root.setUpViewModelProvider)
                    b("com.mimeza.fromm.star.ui.home.settings.main.SettingsMainViewModel",
                        root.settingsMainViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel",
                        root.settingsViewModelProvider)
                    b("com.mimeza.fromm.star.ui.splash.SplashViewModel",
                        root.splashViewModelProvider)
                    b("com.mimeza.fromm.star.ui.chat.uploadvideo.UploadMediaViewModel",
                        root.uploadMediaViewModelProvider)
                    b("com.mimeza.fromm.feature.arti.auth.username.UsernameViewModel",
                        root.usernameViewModelProvider)
                }
                // The whole map is rebuilt on each call; a class absent from it gives a null
                // provider here.
                val provider = providers.a().get(modelClass.name) as Provider2<*>?
                val assisted = extras.map[MediaFile.CREATION_CALLBACK_KEY] as OneArgFunction<Any, Any>?
                EntryPointAccessor.get(ViewModelEntryPoint::class.java, component) as StarComponent
                // The assisted-factory map is always empty here.
                val entry = ImmutableMap.of<String, Any>().get(modelClass.name)
                // Checks run in order, and because entry is null only the first three can apply.
                // For example, ChatViewModel requested without a creation callback finds its
                // provider and is made by provider.get(). The same request with a callback throws
                // at the first check, and an unlisted class with no callback hits the not-found
                // error. The remaining branches apply only when entry is non-null.
                val instance = when {
                    entry == null && assisted != null -> {
                        throw IllegalStateException("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                    }
                    entry == null && provider == null -> {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    entry == null -> provider!!.get() as Z_2
                    provider != null -> {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    assisted == null -> {
                        throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    else -> assisted.invoke(entry) as Z_2
                }
                // Ties the holder's cleanup to the view model being cleared.
                val closeable = Closeable { holder.onCleared() }
                // instance.a is the store whose closeables run when it is cleared; when it is
                // null, the closeable is not registered and the holder's cleanup is not run from
                // here.
                val store = instance.a
                if (store != null) {
                    // If the store has already been cleared, closing at once keeps the holder from
                    // missing its cleanup.
                    if (store.isCleared) {
                        CloseablesHolder.closeNow(closeable)
                    } else {
                        // Adding under store.lock keeps this from racing with a clear that is
                        // closing the same collection.
                        synchronized(store.lock) {
                            store.closeables.add(closeable)
                        }
                    }
                }
                return instance
            }
            1 -> {
                // A fresh holder keeps the creation extras for the retained view model.
                val holder = TypedHolder(16, false)
                holder.value = extras
                val packer = source as Context
                // The singleton component is fetched from the Context through the
                // ActivityEntryPoint class, and its self field seeds a new retained component on
                // every call.
                val member = DateFormatter.fromContext(packer, ActivityEntryPoint::class.java) as SingletonComponentImpl
                val component = member.self
                return ActivityRetainedViewModel(ActivityRetainedComponentImpl(component), holder)
            }
            else -> {
                // Initializers hold Kotlin classes, so the Java class is converted before
                // comparing.
                val key = StatParser.kotlinClassOf(modelClass)
                // Searching a copy leaves the source array untouched; if two initializers share a
                // class, the first in array order wins.
                val list = (source as Array<ViewModelInitializer<*>>).copyOf()
                val found = list.firstOrNull { it.clazz == key }
                val instance = if (found != null) {
                    val callback = found.initializer
                    // A matching initializer whose callback is null, or whose callback returns
                    // null, falls through to the same exception as having no match.
                    if (callback != null) callback.invoke(extras) as Z_2? else null
                } else {
                    null
                }
                return instance ?: throw IllegalArgumentException("No initializer set for given class ${key.qualifiedName}")
            }
        }
    }
}
