/*
 * Shows each time string of the adapter's list in an inflated TextView row and reports a tapped
 * row's time through the optional onTimeSelected callback. onCreateViewHolder builds the rows, and
 * onBindViewHolder fills and wires them.
 */
package ua.com.wl.presentation.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.core.ui.views.adapters.BaseRecyclerAdapter
import ua.com.wl.potocki.R

/** The reservation times ("HH:mm") of the shop; a tap hands the time to [onTimeSelected]. */
class ReservationTimeAdapter : BaseRecyclerAdapter<String, ReservationTimeAdapter.TimeHolder>() {

    var onTimeSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TimeHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_time, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TimeHolder, position: Int) {
        val time = items[position]
        holder.text.text = time
        // The listener captures this position's time, so a recycled holder gets a fresh listener
        // on each bind; with no callback set, a tap does nothing.
        holder.text.setOnClickListener { onTimeSelected?.invoke(time) }
    }

    class TimeHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
