/*
 * Wraps an already inflated row view and hands out its profile image, name, message and time
 * views. bind looks each one up by id with requireViewById, which throws when the row lacks that
 * id, so a mismatched layout fails at bind.
 */
package com.mimeza.fromm.star.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.star.R

/** The views of a deleted or reported fan reply's row (chat_deleted_fan_message_row). */
class ChatDeletedFanMessageBinding(
    private val root: View,
    val imgProfile: ImageView,
    val name: TextView,
    val message: TextView,
    val time: TextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): ChatDeletedFanMessageBinding = ChatDeletedFanMessageBinding(
            view, view.requireViewById(R.id.img_profile), view.requireViewById(R.id.tv_name),
            view.requireViewById(R.id.tv_message), view.requireViewById(R.id.tv_time)
        )
    }
}
