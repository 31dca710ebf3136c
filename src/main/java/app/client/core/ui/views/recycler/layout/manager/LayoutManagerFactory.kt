package app.client.core.ui.views.recycler.layout.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Makes the layout manager a list binds to. */
fun interface LayoutManagerFactory {
    fun create(context: Context): RecyclerView.LayoutManager
}

/** A vertical list. */
class LinearLayoutManagerFactory : LayoutManagerFactory {
    override fun create(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)
}

/** A horizontal list whose items take [peekFraction] of its width, so the next one peeks in. */
class PeekLayoutManagerFactory(private val peekFraction: Double) : LayoutManagerFactory {
    override fun create(context: Context): RecyclerView.LayoutManager =
        object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                if (width > 0) lp?.width = (width * peekFraction).toInt()
                return true
            }
        }
}
