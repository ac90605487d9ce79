/*
 * Runs one of three deferred UI actions, picked by the constructor used and stored in kind. target
 * and source hold the objects that action needs and are cast back in run to the types that
 * constructor took.
 */
package app.ui.task

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.chat.model3.BaseMessage
import binding.ChatReplyBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyFragment
import chatlist.ChatListResult

class ViewTask : Runnable {

    val kind: Int
    val value: Int
    val target: Any
    val source: Any?

    constructor(value: Int, target: ChatListResult, source: ChatReplyFragment) {
        this.kind = 1
        this.value = value
        this.target = target
        this.source = source
    }

    constructor(target: TextView, source: Typeface?, value: Int) {
        this.kind = 2
        this.target = target
        this.source = source
        this.value = value
    }

    constructor(source: BottomSheetBehavior<*>, target: View, value: Int) {
        this.kind = 0
        this.source = source
        this.target = target
        this.value = value
    }

    override fun run() {
        when (kind) {
            0 -> {
                val bottomSheetBehavior = (this.source) as BottomSheetBehavior<*>
                bottomSheetBehavior.M((this.target) as View, value, false)
            }

            1 -> {
                // The reply action does nothing unless value is 0.
                if (value == 0) {
                    val list = (this.target as ChatListResult).items

                    // Walks backward from the end, so the last message whose id equals the
                    // fragment's messageId wins. After previous(), nextIndex() is that element's
                    // position, so a match at position 3 of 5 gives 3, and no match leaves -1.
                    val iterator = list.listIterator(list.size)
                    val fragment = this.source as ChatReplyFragment
                    var index = -1
                    while (iterator.hasPrevious()) {
                        val previous = iterator.previous() as BaseMessage
                        if (previous.id == fragment.args.value.messageId) {
                            index = iterator.nextIndex()
                            break
                        }
                    }

                    // binding must be non-null here, or !! throws.
                    val chatReplyBinding = (fragment.binding!!) as ChatReplyBinding
                    chatReplyBinding.replyList.d0(index)

                    val chatReplyViewModel = fragment.viewModel
                    // After the list call, replies are reloaded for the view model's starId and
                    // starChatId.
                    chatReplyViewModel.getReplies(chatReplyViewModel.starId, chatReplyViewModel.starChatId, null, false)
                }
            }

            else -> {
                // Only the TextView constructor produces a kind other than 0 and 1; it applies the
                // typeface with value as its style.
                val textView = (this.target) as TextView
                textView.setTypeface((this.source) as Typeface?, value)
            }
        }
    }
}
