/*
 * Builds the translation list's header row: it inflates the header layout with the parent's
 * context without attaching it, wraps the view in a ChatTranslationHeaderViewHolder, and then
 * checks the layout before returning that holder.
 */
package com.mimeza.fromm.star.ui.chat.translation.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mimeza.fromm.star.R
import recycler.HolderEvent

internal object ChatTranslationHeaderViewHolderCreator : (ViewGroup, HolderEvent) -> ChatTranslationHeaderViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatTranslationHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_chat_translation_header, parent, false)
        val holder = ChatTranslationHeaderViewHolder(view, holderEvent)
        // The header layout must contain its title view.
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_title))
            )
        // Casting the root throws ClassCastException when the layout's root is not a
        // ConstraintLayout, so a wrong layout fails here, when the row is created.
        view as ConstraintLayout
        return holder
    }
}
