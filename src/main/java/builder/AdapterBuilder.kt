/*
 * Collects item classes in order, pairing each with its diff callback, event handler and holder
 * factory, in a list presized to capacity.
 */
package builder

import androidx.recyclerview.widget.DiffUtil
import android.view.ViewGroup
import recycler.BaseViewHolder
import recycler.HolderEvent
import kotlin.reflect.KClass

/** The item classes of a ChatListViewModel list, each with its diff callback, presenter and holder. */
class AdapterBuilder(capacity: Int) {
    class Entry(
        val type: KClass<*>,
        val diffCallback: DiffUtil.ItemCallback<Any>,
        val holderEvent: HolderEvent,
        val creator: (ViewGroup, HolderEvent) -> BaseViewHolder,
    )

    val entries = ArrayList<Entry>(capacity)

    fun add(
        type: KClass<*>,
        diffCallback: DiffUtil.ItemCallback<Any>,
        holderEvent: HolderEvent,
        creator: (ViewGroup, HolderEvent) -> BaseViewHolder,
    ) {
        /**
         * Appends in call order without checking for a repeated type, so the same class can be
         * added twice.
         */
        entries += Entry(type, diffCallback, holderEvent, creator)
    }
}
