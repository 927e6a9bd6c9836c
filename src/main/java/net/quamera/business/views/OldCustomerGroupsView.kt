/*
 * Lists customer groups and tags after a fixed search-by-booking row, with an optional spacer at
 * the end. assign stores the response and has the inner adapter rebuild viewTypes. viewTypes maps
 * each adapter position to a row kind and drives getItemCount and getItemViewType. At bind time,
 * positions are translated back into indexes in groups or tags, and clicks go to the optional
 * CustomersGroupsListener. Whether the spacer is added comes from a boolean XML attribute read
 * once in init.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.customers.CustomerGroupsResponse
import net.quamera.business.lib.data.business.customers.CustomerGroup
import net.quamera.business.utils.WideLinearLayoutManager

class OldCustomerGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var listener: CustomersGroupsListener? = null
    private val groupsAdapter = CustomerGroupsAdapter()
    private var addBottomSpace = false
    private var groups: CustomerGroupsResponse? = null

    init {
        if (attrs != null) {
            // attribute index 0 - add bottom space
            context.obtainStyledAttributes(attrs, R.styleable.CustomerGroupsView, 0, 0).apply {
                addBottomSpace = getBoolean(0, false)
                recycle()
            }
        }
        setBackgroundResource(R.color.white)
        layoutManager = WideLinearLayoutManager(context)
        adapter = groupsAdapter
    }

    /**
     * A null response clears groups and tags, leaving only the search row plus the optional
     * footer.
     */
    fun assign(groups: CustomerGroupsResponse?) {
        this.groups = groups
        groupsAdapter.confViewTypes()
    }

    inner class CustomerGroupsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var VIEW_TYPE_GROUP = 0
        private val VIEW_TYPE_TAG = 1
        private val VIEW_TYPE_FOOTER = 2

        private val viewTypes = ArrayList<Int>()

        /**
         * Rows are ordered as one search row, then one row per group, then one per tag, then the
         * footer. For example, 3 groups, 2 tags and addBottomSpace true give [0,0,0,0,1,1,2],
         * which is 7 items.
         */
        fun confViewTypes() {
            viewTypes.apply {
                clear()
                add(VIEW_TYPE_GROUP) //this is search by booking option
                groups?.groups?.forEach {
                    add(VIEW_TYPE_GROUP)
                }
                groups?.tags?.forEach {
                    add(VIEW_TYPE_TAG)
                }

                if (addBottomSpace) {
                    add(VIEW_TYPE_FOOTER)
                }
            }
            // This is a full refresh, so every visible row is rebound.
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The search row and group rows share VIEW_TYPE_GROUP, so both get a GroupViewHolder.
            // Any other type, which here means the footer, becomes a Space 72dp high.
            return when (viewType) {
                VIEW_TYPE_GROUP -> GroupViewHolder(CustomerGroupView(context))
                VIEW_TYPE_TAG -> TagViewHolder(CustomerGroupView(context))
                else -> FooterViewHolder(Space(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        context.resources.getDimensionPixelSize(R.dimen.height_72dp)
                    )
                })
            }
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Position 0 is handled before the type lookup because its type equals VIEW_TYPE_GROUP
            // and would otherwise be bound as a group.
            if (position == 0) {
                (holder.itemView as CustomerGroupView).assignGroup(
                    resources.getString(R.string.customer_search_by_booking),
                    R.drawable.search_gray
                )
                (holder.itemView as CustomerGroupView).setOnClickListener {
                    listener?.onSearchByBookingClicked()
                }
                return
            }

            viewTypes[position].let { type ->
                when (type) {
                    VIEW_TYPE_GROUP -> {
                        // One is subtracted for the search row, so position 3 maps to groups[2].
                        // getOrNull leaves the row unbound if the index falls outside the list.
                        groups?.groups?.getOrNull(position - 1)?.let { group ->
                            (holder.itemView as CustomerGroupView).assignGroup(
                                group
                            )
                            (holder.itemView as CustomerGroupView).setOnClickListener {
                                listener?.onGroupClicked(group)
                            }
                        }
                    }

                    VIEW_TYPE_TAG -> {
                        // indexOf gives the first tag position. With 3 groups the first tag sits
                        // at 4, so position 5 maps to tags[1].
                        groups?.tags?.getOrNull(position - viewTypes.indexOf(VIEW_TYPE_TAG))
                            ?.let { tag ->
                                (holder.itemView as CustomerGroupView).assignTag(
                                    tag
                                )
                                (holder.itemView as CustomerGroupView).setOnClickListener {
                                    listener?.onTagClicked(tag.name)
                                }
                            }
                    }

                    else -> {
                        //footer, no action needed
                    }
                }
            }
        }

        /**
         * The holder classes only keep row kinds apart; binding casts itemView directly.
         */
        inner class GroupViewHolder(itemView: CustomerGroupView) : RecyclerView.ViewHolder(itemView)
        inner class TagViewHolder(itemView: CustomerGroupView) : RecyclerView.ViewHolder(itemView)

        inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    interface CustomersGroupsListener {
        fun onGroupClicked(group: CustomerGroup)
        fun onSearchByBookingClicked()
        /**
         * Only the tag's name is passed, not the tag object.
         */
        fun onTagClicked(tag: String)
    }
}
