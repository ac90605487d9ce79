/*
 * Acts as the component for one fragment. Through the entry-point interfaces it implements, it is
 * also the object those lookups return. It keeps the app-wide component and the owning
 * ActivityComponentImpl, and it defers ViewModel creation to the activity, so a fragment and its
 * activity share one key set and one kind of ViewModel builder.
 */
package com.mimeza.fromm.star;

import com.mimeza.fromm.feature.arti.auth.intro.IntroMarker;
import com.mimeza.fromm.feature.arti.auth.password.PasswordMarker;
import com.mimeza.fromm.feature.arti.auth.username.UsernameContract;
import com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryComponent;
import com.mimeza.fromm.star.ui.chat.image.ChatImageComponent;
import com.mimeza.fromm.star.ui.chat.livechat.LiveChatComponent;
import com.mimeza.fromm.star.ui.chat.name.ChatSettingsNameEntryPoint;
import com.mimeza.fromm.star.ui.chat.record.ChatRecordingEntryPoint;
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyEntryPoint;
import com.mimeza.fromm.star.ui.chat.room.ChatRoomEntryPoint;
import com.mimeza.fromm.star.ui.chat.settings.ChatSettingsEntryPoint;
import com.mimeza.fromm.star.ui.chat.translation.ChatTranslationEntryPoint;
import com.mimeza.fromm.star.ui.chat.uploadimage.UploadImageEntryPoint;
import com.mimeza.fromm.star.ui.chat.uploadvideo.UploadVideoEntryPoint;
import com.mimeza.fromm.star.ui.chat.video.ChatVideoEntryPoint;
import com.mimeza.fromm.star.ui.home.channel.ChannelEntryPoint;
import com.mimeza.fromm.star.ui.home.friends.FriendsEntryPoint;
import com.mimeza.fromm.star.ui.home.settings.main.SettingsMainEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import entrypoints.FragmentComponentBuilder;
import generated.ComponentHolder;

public final class FragmentComponentImpl implements IntroMarker, PasswordMarker, UsernameContract, ChatGalleryComponent, ChatImageComponent, LiveChatComponent, ChatSettingsNameEntryPoint, ChatRecordingEntryPoint, ChatReplyEntryPoint, ChatRoomEntryPoint, ChatSettingsEntryPoint, ChatTranslationEntryPoint, UploadImageEntryPoint, UploadVideoEntryPoint, ChatVideoEntryPoint, ChannelEntryPoint, FriendsEntryPoint, SettingsMainEntryPoint, FragmentComponentBuilder, ComponentHolder, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    /**
     * The activity component that built this one; every ViewModel factory request is routed
     * through it.
     */
    public final ActivityComponentImpl activityComponent;

    /**
     * ActivityComponentImpl's fragment builder creates a new instance on each build() and passes
     * no Fragment.
     */
    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityComponent = activityComponentImpl;
    }

    /** A fragment's ViewModels come from the same factory as its activity's. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call goes back through the activity, which builds a new factory from its key map
        // and a new ViewModel builder.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
