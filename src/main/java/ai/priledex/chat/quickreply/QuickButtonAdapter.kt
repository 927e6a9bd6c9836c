/*
 * Turns a list of poll answers into a row of quick-reply button views. Each position is bound with
 * its answer and a flag marking the last entry.
 */
package ai.priledex.chat.quickreply

import ai.priledex.obfs.carousel.PollAnswerItem
import ai.priledex.chat.render.QuickButtonView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class QuickButtonAdapter constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<PollAnswerItem>()
    /**
     * Each view holder captures this listener when it is created. Replacing it later does not
     * affect holders that already exist.
     */
    var quickButtonClickListener: ((PollAnswerItem) -> Unit) = DefaultClickHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuickButtonViewHolder(
        QuickButtonView(parent.context),
        quickButtonClickListener
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuickButtonViewHolder).bind(position == items.lastIndex, items[position])
    }

    override fun getItemCount() = items.size
}
