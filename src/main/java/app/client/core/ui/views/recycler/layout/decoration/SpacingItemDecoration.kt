package app.client.core.ui.views.recycler.layout.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a horizontal list: padding before the first and after the last item, a margin between. */
class SpacingItemDecoration(
    private val startPadding: Float,
    private val endPadding: Float,
    private val sideSnapMargin: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) startPadding.toInt() else (sideSnapMargin / 2).toInt()
        outRect.right = if (position == last) endPadding.toInt() else (sideSnapMargin / 2).toInt()
    }
}
