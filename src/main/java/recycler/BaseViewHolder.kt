package recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a ChatListViewModel list: binds one item and reports taps to listener. */
abstract class BaseViewHolder(view: View, val listener: HolderEvent) : RecyclerView.ViewHolder(view) {
    val context: Context get() = itemView.context

    abstract fun bind(target: Any)
}
