/*
 * Shows the current chat room's settings as a list of typed rows and turns the settings view
 * model's output into list updates, screen navigation and dialogs. Room details come from the
 * activity-scoped ChatViewModel and are passed to ChatSettingsViewModel.load, and the resulting
 * ChatSettingsListState lists are submitted to the adapter. Every row type is registered with one
 * EventHolder built around the settings view model. The view model answers on four flows: state,
 * events (menu navigation), sideEffects (the leave dialog) and navigation (toggle results). Every
 * collector is tied to the view lifecycle and runs only while it is at least STARTED.
 */
package com.mimeza.fromm.star.ui.chat.settings

import builder.AdapterBuilder
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import binding.ChatSettingsBinding
import app.chat.model3.Alarm
import app.chat.model3.Gallery
import app.chat.model3.RoomTitle
import app.chat.model3.Translation
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.ToolbarView
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsAlarmViewHolder
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsGalleryViewHolder
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsRoomTitleViewHolder
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsTranslationViewHolder
import androidx.core.content.ContextCompat
import eventholder.EventHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listadapter.ChatListViewModel
import settingsevent.ChatSettingsEvent
import settingsevent.ChatSettingsToggleEvent
import settingsevent.LeaveChatRoomEvent
import settingsstate.ChatSettingsListState
import views.ViewFinder

class ChatSettingsFragment :
    Hilt_ChatSettingsFragment<ChatSettingsBinding, ChatSettingsViewModel>() {

    // ViewModel
    private val settingsViewModel by viewModels<ChatSettingsViewModel>()
    /**
     * Scoped to the host activity, so this is the same instance the activity and sibling fragments
     * use, and it is the only source of room details here.
     */
    private val chatViewModel by activityViewModels<ChatViewModel>()
    /**
     * Lazy, so the settings view model is first read when the adapter is built rather than at
     * construction.
     */
    private val eventHolder by lazy { EventHolder(settingsViewModel) }

    // Adapter
    private val adapter by lazy {
        // All four row holders share the one EventHolder, so every row interaction reaches the
        // same settings view model.
        ChatListViewModel(
            AdapterBuilder(21).apply {
                add(Alarm::class, ChatSettingsAlarmViewHolder.BINDING, eventHolder, ChatSettingsAlarmViewHolder.FACTORY)
                add(Gallery::class, ChatSettingsGalleryViewHolder.BINDING, eventHolder, ChatSettingsGalleryViewHolder.FACTORY)
                add(Translation::class, ChatSettingsTranslationViewHolder.BINDING, eventHolder, ChatSettingsTranslationViewHolder.FACTORY)
                add(RoomTitle::class, ChatSettingsRoomTitleViewHolder.BINDING, eventHolder, ChatSettingsRoomTitleViewHolder.FACTORY)
            }
        )
    }

    /**
     * Hands the base class the same instance used here, so base-class logic and this fragment
     * observe one view model.
     */
    override val viewModel: ChatSettingsViewModel
        get() = settingsViewModel

    /**
     * The variable id always holds the last ID tried, so the exception names the first missing
     * view; for example, with the toolbar present and the RecyclerView absent, the message names
     * the RecyclerView's resource.
     */
    override fun createBinding(): ChatSettingsBinding {
        // Inflated with no parent and not attached, and the root is later cast to LinearLayout, so
        // a different root type throws ClassCastException.
        val view = layoutInflater.inflate(2131558508, null, false)
        // 필수 뷰가 없으면 해당 ID 이름과 함께 예외 발생
        var id = 2131361855
        val toolbar = ViewFinder.findChildViewById<ToolbarView>(view, 2131361855)
        if (toolbar != null) {
            id = 2131362490
            val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, 2131362490)
            if (recyclerView != null) {
                id = 2131362684
                // The TextView must exist but is not kept in the binding.
                if (ViewFinder.findChildViewById<TextView>(view, 2131362684) != null) {
                    return ChatSettingsBinding(view as LinearLayout, toolbar, recyclerView)
                }
            }
        }
        // getResourceName throws if the ID is not a defined resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        with(binding) {
            toolbar.setBackClickListener {
                navigateUp()
            }
            // The adapter is attached here, before any list arrives from observeState.
            recyclerView.adapter = adapter
        }
    }

    /**
     * Each new room state triggers a full reload of the settings list.
     */
    override fun observeData() {
        // 채팅방 정보 로드
        chatViewModel.chatRoomState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { detail ->
                settingsViewModel.load(detail)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Left empty because observation is done in observeData and observeState.
     */
    override fun setupObservers() = Unit

    override fun observeState() {
        // Calling super keeps any collectors the base class sets up.
        super.observeState()

        with(settingsViewModel) {
            // 리스트
            state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    when (state) {
                        is ChatSettingsListState -> adapter.submitList(state.list)
                    }

                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // 메뉴 이동
            events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        // Each click event maps to a fixed navigation action ID, and
                        // navigateSafely performs the move.
                        ChatSettingsEvent.TranslationClicked -> {
                            navigateSafely(ActionOnlyNavDirections(2131361872))
                        }

                        ChatSettingsEvent.GalleryClicked -> {
                            navigateSafely(ActionOnlyNavDirections(2131361878))
                        }

                        ChatSettingsEvent.RoomTitleClicked -> {
                            navigateSafely(ActionOnlyNavDirections(2131361879))
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // 채팅방 나가기 모달
            sideEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        // Only opens the confirmation dialog; no leave request is sent from this
                        // method.
                        LeaveChatRoomEvent.ShowDialog -> leaveChatRoom()
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // 채팅방 설정 변경 성공, 팝업 표시
            navigation
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { result ->
                    when (result) {
                        is ChatSettingsToggleEvent.Success -> {
                            // 현재 채팅방의 Push On/Off 데이터를 전달
                            requireActivity().let { activity ->
                                if (activity is ChatActivity) {
                                    // Copies the activity's current chat with the new push flag,
                                    // so the activity sees the toggle result; if the host is not a
                                    // ChatActivity, this step is skipped.
                                    activity.updateCurrentChat {
                                        it.copy(pushEnabled = result.isPushOn)
                                    }
                                }
                            }

                            // Android 13 이상에서 알림 설정이 차단되어 있을 때 다이얼로그 표시
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // The popup appears only when push was just turned on and
                                // notification permission is denied; turning push off never
                                // prompts, and below Android 13 this check is skipped entirely.
                                if (
                                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                                    == PackageManager.PERMISSION_DENIED &&
                                    result.isPushOn
                                ) {
                                    showPermissionSettingPopup()
                                }
                            }
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Titles and labels fall back to empty strings if the fragment has no context, and both the
     * cancel and confirm handlers dismiss the dialog.
     */
    private fun leaveChatRoom() {
        val dialog = DefaultDialog()
        dialog.dialogTag = "ChatRoomLeaveDialog"
        val builder = DefaultDialogBuilder(dialog)
        dialog.title = context?.getString(2132017427) ?: ""
        dialog.message = context?.getString(2132017426) ?: ""
        builder.setNegativeButtonText(context?.getString(2132017286) ?: "")
        builder.setPositiveButtonText(context?.getString(2132017293) ?: "")
        dialog.onClickCancel = {
            it.dismiss()
        }
        builder.setOnConfirmListener {
            it.dismiss()
        }
        // Shown through the parent fragment manager, under the tag set above.
        dialog.showSafely(parentFragmentManager)
    }

    /**
     * Has a single confirm button that dismisses the dialog, and it is shown through the
     * activity's fragment manager rather than this fragment's parent, so requireActivity throws if
     * the fragment is detached.
     */
    private fun showPermissionSettingPopup() {
        val dialog = DefaultDialog()
        dialog.dialogTag = "PermissionSettingPopup"
        val builder = DefaultDialogBuilder(dialog)
        dialog.message = activity?.getString(2132017929) ?: ""
        builder.setPositiveButtonText(activity?.getString(2132017928) ?: "")

        builder.setOnConfirmListener {
            it.dismiss()
        }
        dialog.showSafely(requireActivity().supportFragmentManager)
    }
}
