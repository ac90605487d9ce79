/*
 * Shows a star's media as a paged grid and turns taps and back presses into navigation. initView
 * builds the adapter and grid, then getMedia streams PagingData from the view model's use case
 * into both the adapter and viewModel.mediaItems. The star id is copied from the activity-scoped
 * ChatViewModel. Events from eventFlow become a navigate-up or a move to a detail screen.
 */
package com.mimeza.fromm.star.ui.chat.gallery

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import com.mimeza.fromm.common.ui.extension.navigateSafely
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.domain.star.usecase.usecase.GetAllMediaParam
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import databinding.ChatGalleryBinding
import app.ui.support.GridSpacingDecoration
import event.BackButtonEvent
import event.ImageDetailEvent
import event.VideoDetailEvent
import app.chat.gallery.ChatGalleryViewModelHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatGalleryFragment : ChatGalleryFragmentBase<ChatGalleryBinding, ChatGalleryViewModel>() {

    override val viewModel: ChatGalleryViewModel by viewModels()

    private val chatViewModel: ChatViewModel by activityViewModels()

    override fun createBinding() = ChatGalleryBinding.inflate(layoutInflater)

    /**
     * Created lazily on first use in initView, wrapping this fragment's viewModel for the adapter.
     */
    private val holderEvent by lazy { ChatGalleryViewModelHolder(viewModel) }

    private lateinit var adapter: ChatGalleryAdapter

    private var mediaJob: Job? = null

    override fun initView() = with(binding) {
        adapter = ChatGalleryAdapter(holderEvent).apply {
            // Only a failed refresh is checked; append or prepend errors leave the grid as it is.
            addLoadStateListener {
                if (it.refresh is LoadState.Error) {
                    // Show the empty state only when nothing has been loaded yet
                    if (adapter.itemCount == 0) {
                        group.visibility = View.VISIBLE
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        // Wider screens get more columns: 600dp gives 4, while exactly 500dp or a 360dp phone
        // gives 3.
        val spanCount = when {
            root.resources.configuration.screenWidthDp > 500 -> 4
            else -> 3
        }
        recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            spanCount,
        )
        // The decoration gets the same spanCount, so its spacing lines up with the layout's
        // columns.
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount = spanCount,
            )
        )

        toolbar.setBackClickListener {
            viewModel.backButtonClicked()
        }
        // Loading reads viewModel.starId, so the id must already be copied from chatViewModel by
        // this point.
        getMedia()
    }

    private fun getMedia() {
        // Cancelling any earlier load stops two collectors from submitting to the same adapter.
        mediaJob?.cancel()
        mediaJob = lifecycleScope.launch {
            // cachedIn keeps the paging cache in this job's scope, so the same PagingData can
            // be passed on through mediaItems and also submitted here.
            // PagingEventCollector turns each page's media DTOs into gallery items.
            flow { viewModel.useCase(GetAllMediaParam(viewModel.starId)).collect(PagingEventCollector(this, viewModel)) }
                .cachedIn(this)
                .onEach {
                    // Each PagingData is emitted to mediaItems before it is submitted to the
                    // adapter.
                    viewModel.mediaItems.emit(it)
                }
                .collect {
                    adapter.submitData(it)
                }
        }
    }

    override fun setupObservers() {
        // The activity-scoped ChatViewModel is this screen's source of the star id.
        viewModel.starId = chatViewModel.starId
    }

    override fun onViewReady() {
        // Reading the delegated property forces the activity-scoped view model to be created or
        // fetched.
        chatViewModel
    }

    override fun observeState() {
        super.observeState()

        // Events are collected only while the view is at least STARTED, and collection ends with
        // the view's lifecycle scope.
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    BackButtonEvent -> navigateUp()
                    is ImageDetailEvent -> {
                        navigateSafely(
                            ActionToImageDetail(url = event.url),
                        )
                    }

                    is VideoDetailEvent -> {
                        // The video destination receives the url, thumbnail and running time
                        // straight from the event.
                        navigateSafely(
                            ActionToVideoDetail(
                                videoUrl = event.url,
                                thumbnailUrl = event.thumbnailUrl,
                                runningTime = event.runningTime,
                            ),
                        )
                    }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
