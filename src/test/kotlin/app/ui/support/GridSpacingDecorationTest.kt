/*
 * Lays out six children in a three-column grid on a 300 by 300 list, then asks
 * GridSpacingDecoration for each child's offsets.
 */
package app.ui.support

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gallery grid's gaps: a right gap but on the last column, a top gap from the second row. */
@RunWith(RobolectricTestRunner::class)
class GridSpacingDecorationTest {
    @Test
    fun gapsFollowTheAdapterPosition() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 6
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Measuring and laying out creates the child views that getChildAt returns. Without it the
        // list has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 300)
        // A fresh Rect is passed for each call and filled by the decoration, read as left, top,
        // right, bottom.
        fun offsets(position: Int) = Rect().also {
            GridSpacingDecoration(3).getItemOffsets(it, list.getChildAt(position), list, RecyclerView.State())
        }
        // Position 0 sits in the first row and first column, so it gets a right gap only.
        assertEquals(Rect(0, 0, 1, 0), offsets(0))
        // Position 4 sits in the second row, middle column (4 % 3 = 1), so it gets both top and
        // right gaps.
        assertEquals(Rect(0, 1, 1, 0), offsets(4))
        // Position 5 sits in the last column, so it gets a top gap but no right gap.
        assertEquals(Rect(0, 1, 0, 0), offsets(5))
    }
}
