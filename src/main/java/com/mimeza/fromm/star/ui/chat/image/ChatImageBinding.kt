package com.mimeza.fromm.star.ui.chat.image

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.chrisbanes.photoview.PhotoView
import com.mimeza.fromm.common.ui.view.ActionToolbar

/** The views of layout chat_image: the toolbar and the zoomable photo. */
class ChatImageBinding(
    private val root: ConstraintLayout,
    val toolbar: ActionToolbar,
    val imgPhoto: PhotoView,
) : ViewBinding {
    override fun getRoot(): View = root
}
