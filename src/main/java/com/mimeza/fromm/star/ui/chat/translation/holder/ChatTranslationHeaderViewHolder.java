/*
 * RecyclerView holder for Header rows, built through the shared CREATOR function from a parent
 * ViewGroup and a HolderEvent.
 */
package com.mimeza.fromm.star.ui.chat.translation.holder;

import android.view.View;
import android.view.ViewGroup;

import recycler.BaseViewHolder;
import recycler.HolderEvent;
import kotlin.jvm.functions.Function2;
import app.chat.model3.Header;

import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback;

public final class ChatTranslationHeaderViewHolder extends BaseViewHolder {
    public static final Function2<ViewGroup, HolderEvent, ChatTranslationHeaderViewHolder> CREATOR = ChatTranslationHeaderViewHolderCreator.INSTANCE;
    public static final ReplyDiffCallback factory = new ReplyDiffCallback(17);

    public ChatTranslationHeaderViewHolder(View view, HolderEvent holderEvent) {
        super(view, holderEvent);
    }

    @Override
    public final void bind(Object item) {
        // The cast requires a Header item; binding any other item type throws ClassCastException
        // here.
        Header header = (Header) item;
    }
}
