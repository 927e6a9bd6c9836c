/*
 * Shows the gaps between consecutive time ranges as break rows, each running from the end of one
 * HoursWithoutDay entry to the start of the next. setBreakHours replaces the whole list and
 * redraws every row, and a tap on any row goes to the optional listener without saying which row
 * was tapped.
 */
package net.quamera.business.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.views.BreakItemView

class BreakHoursAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: Listener? = null
    var hours: List<HoursWithoutDay> = emptyList()

    fun setBreakHours(hours: List<HoursWithoutDay>) {
        this.hours = hours
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BreakItemView(context)
        view.setOnClickListener { listener?.onClick() }
        return BreakViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as BreakItemView
        val prevEndHour = hours[position].endHour
        // position + 1 stays in range because getItemCount is one less than hours.size: three
        // entries give rows 0 and 1, and the last row reads index 2.
        val nextStartHour = hours[position + 1].startHour
        view.assign(prevEndHour, nextStartHour)
    }

    // One break between each pair of consecutive hours
    override fun getItemCount(): Int {
        return (hours.size - 1).coerceAtLeast(0)
    }

    interface Listener {
        fun onClick()
    }

    private inner class BreakViewHolder(view: BreakItemView) : RecyclerView.ViewHolder(view)
}
