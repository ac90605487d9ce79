/*
 * Shows one language choice in the translation picker. The holder resolves its check mark and name
 * views once, and each bind paints the row from a TranslationItem and sends taps to the presenter
 * held as the holder's listener. The companion exposes the creator that inflates the row layout.
 */
package com.mimeza.fromm.star.ui.chat.translation.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import app.chat.model3.TranslationItem
import presenter.TranslationPresenter
import recycler.BaseViewHolder
import recycler.HolderEvent

class ChatTranslationLanguageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {

    /** The row's views: its root, the check mark and the language name. */
    class Binding(val c: ConstraintLayout, val b: ImageView, val d: TextView)

    // Resolves the item views, failing fast when the layout lacks one of them.
    val binding: Binding = run {
        /**
         * id always holds the lookup in progress, so the thrown message names whichever required
         * view was missing first.
         */
        var id = R.id.img_check
        val imgCheck = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imgCheck != null) {
            id = R.id.tv_language
            val tvLanguage = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvLanguage != null) {
                return@run Binding(view as ConstraintLayout, imgCheck, tvLanguage)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun bind(item: Any) {
        item as TranslationItem
        (binding.d as TextView).text = item.name
        (binding.b as ImageView).setVisible(item.isChecked)
        val root = binding.c as ConstraintLayout
        // A checked row shows the mark, a green500 title and a disabled root. An unchecked row
        // hides the mark, uses gray800 and stays enabled.
        root.isEnabled = !item.isChecked
        val title = binding.d as TextView
        if (item.isChecked) {
            title.setTextColor(ContextCompat.getColor(root.context, R.color.green500))
        } else {
            title.setTextColor(ContextCompat.getColor(root.context, R.color.gray800))
        }

        // The listener is replaced on every bind, so a recycled row reports its current item. The
        // holder's listener must be a TranslationPresenter, or the cast throws on tap.
        root.setOnClickListener {
            (listener as TranslationPresenter).onClickLanguage(item)
        }
    }

    companion object {
        val factory = ReplyDiffCallback(18)

        val CREATOR: (ViewGroup, HolderEvent) -> ChatTranslationLanguageViewHolder =
            ChatTranslationLanguageViewHolderCreator
    }
}
