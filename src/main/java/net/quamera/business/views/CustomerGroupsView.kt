/*
 * Lays out customer group rows in a vertical list with full-width items. assign passes the params
 * list to the inner adapter, which creates a CustomerGroupView for each row and fills it from the
 * item at that position.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.common.base.adapters.BaseDiffUtilAdapter

/**
 * List of customer groups and tags, one CustomerGroupView row for each params item.
 */
class CustomerGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val groupsAdapter = GroupsAdapter()

    init {
        setBackgroundResource(R.color.white)
        layoutManager = WideLinearLayoutManager(context)
        adapter = groupsAdapter
    }

    fun assign(items: List<CustomerGroupView.Params>) {
        groupsAdapter.setItems(items)
    }

    private inner class GroupsAdapter : BaseDiffUtilAdapter<CustomerGroupView.Params, ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = CustomerGroupView(context).apply {
                // The view is built without a parent, so it is given full-width, wrap-content
                // params here.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return object : ViewHolder(view) {}
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates CustomerGroupView rows,
         * whatever the view type.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as CustomerGroupView).assign(getItem(position))
        }
    }
}
