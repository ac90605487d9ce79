/*
 * Creates language rows for the translation picker by inflating the language item layout with the
 * parent's context and layout params, left unattached so the list can add it later.
 */
package com.mimeza.fromm.star.ui.chat.translation.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import recycler.HolderEvent

internal object ChatTranslationLanguageViewHolderCreator : (ViewGroup, HolderEvent) -> ChatTranslationLanguageViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatTranslationLanguageViewHolder {
        return ChatTranslationLanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_language, parent, false),
            holderEvent
        )
    }
}
