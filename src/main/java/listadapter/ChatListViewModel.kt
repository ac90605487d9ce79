/*
 * Shows a list of mixed item types, each drawn by the first builder entry whose type the item is
 * an instance of. AsyncListDiffer diffs each submitted list in the background and then drives the
 * adapter's updates.
 */
package listadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import builder.AdapterBuilder
import recycler.BaseViewHolder

/** The adapter of a list of mixed items: the view type of an item is the index of its class in builder. */
class ChatListViewModel(private val builder: AdapterBuilder) : RecyclerView.Adapter<BaseViewHolder>() {
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any>() {
        // Items of different classes are never the same item, and otherwise the old item's entry
        // decides.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            oldItem::class == newItem::class && entryOf(oldItem).diffCallback.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            entryOf(oldItem).diffCallback.areContentsTheSame(oldItem, newItem)
    })

    private fun entryOf(item: Any) = builder.entries[typeOf(item)]

    /**
     * Gives -1 for an item that no entry accepts, so entryOf would then throw. When entry types
     * overlap, the earlier entry wins.
     */
    private fun typeOf(item: Any) = builder.entries.indexOfFirst { it.type.isInstance(item) }

    override fun getItemViewType(position: Int) = typeOf(differ.currentList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        builder.entries[viewType].let { it.creator(parent, it.holderEvent) }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(differ.currentList[position])

    override fun getItemCount() = differ.currentList.size

    /**
     * The displayed list changes only once the diff completes.
     */
    fun submitList(list: List<Any>) = differ.submitList(list)
}
