package app.ui.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position stays -1 when the view has no holder or adapter.
        val position = parent.getChildViewHolder(view)?.bindingAdapterPosition ?: -1

        // spanCount must be nonzero, or this throws ArithmeticException. With spanCount 3,
        // position 4 gives column 1.
        val column = position % spanCount

        // Integer division: for columns 0..spanCount-1 left is always 0. With spanCount 3, right
        // is 1 for columns 0 and 1 and 0 for column 2.
        outRect.left = column / spanCount
        outRect.right = 1 - ((column + 1) / spanCount)

        // 첫 행이 아니면 항상 top 추가
        if (position >= spanCount) {
            outRect.top = 1
        }
    }
}
