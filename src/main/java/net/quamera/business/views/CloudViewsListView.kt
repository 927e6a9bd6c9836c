/*
 * Shows a list of string tags as wrapping chips in a RecyclerView laid out by
 * FlexboxLayoutManager, optionally collapsed to the chips that fit one line plus a toggle chip.
 * Either assign overload copies tags into hashTags, sets oneLineCounter when collapsing is
 * allowed, sets isExpanded, then refreshes the adapter. The inner HashTagsAdapter reads the view's
 * flags, hashTags, oneLineCounter and isExpanded directly, so these must be set before it is
 * notified. Taps on tags, the delete icon and the add chip go out through Listener, and
 * Params.create builds a configuration from selected category ids.
 */
package net.quamera.business.views

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import net.quamera.business.R
import net.quamera.business.databinding.ViewCloudViewsListBinding
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class CloudViewsListView : LinearLayout {
    /**
     * True when every tag is on screen. assign sets it at once when all tags fit the first line,
     * and the toggle chip flips it.
     */
    private var isExpanded = false
    /**
     * Adapter slot count while collapsed: the tags that fit the first line plus one slot for the
     * toggle chip, so the hidden tags number hashTags.size minus this plus one. Neither assign
     * overload changes it while collapsing is off.
     */
    private var oneLineCounter = 0
    private val binding = inflateView(
        R.layout.view_cloud_views_list
    ) as ViewCloudViewsListBinding

    private var adapter = HashTagsAdapter()
    private val hashTags: MutableList<String> = ArrayList()

    var shouldAllowCollapsingToOneLine = true
    var shouldAllowDeletingTags = false
    var shouldShowAddTag = false
    var shouldShowAddTagEvenIfNotEmpty = false
    var lastItemText = ""
    var lastItemTextColor = 0
    var listener: Listener? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The first attribute of the CloudViewsListView styleable, a boolean defaulting to false,
        // left-aligns the chips when true and centres them otherwise. The TypedArray is recycled
        // before the adapter is attached.
        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.CloudViewsListView, 0, 0)
        if (typedArray.getBoolean(
                0,
                false
            )
        ) {
            configureFlexBoxLayoutManager(JustifyContent.FLEX_START)
        } else {
            configureFlexBoxLayoutManager(JustifyContent.CENTER)
        }
        typedArray.recycle()
        binding.tags.adapter = adapter
    }

    /**
     * Installs a new FlexboxLayoutManager on the RecyclerView so that chips wrap onto new lines;
     * justify takes a JustifyContent constant.
     */
    fun configureFlexBoxLayoutManager(justify: Int) {
        with(binding.tags) {
            val layoutManager = FlexboxLayoutManager(this@CloudViewsListView.context)
            layoutManager.justifyContent = justify
            this.layoutManager = layoutManager
        }
    }

    /**
     * A null list empties the view but keeps the previous oneLineCounter and isExpanded. Unlike
     * the Params overload, this one leaves every flag as it is.
     */
    fun assign(tags: List<String>?) {
        this.hashTags.clear()
        tags?.let { list ->
            this.hashTags.addAll(list)
            if (shouldAllowCollapsingToOneLine) oneLineCounter = calculateHowManyTagsInFirstLine(list)
            isExpanded = oneLineCounter >= this.hashTags.size
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each chip counts as its semi-bold text width plus 24dp, capped at 118dp plus 12dp, plus 12dp
     * of spacing. The line width is the screen width less 32dp and a further 80dp plus 12dp. The
     * count starts at 1 and grows for each chip that fits, so it is one more than the number of
     * fitting chips. Example: with five tags where the third pushes the sum past the limit, it
     * returns 3, shown as two tags and a toggle chip. An empty list gives 1.
     */
    private fun calculateHowManyTagsInFirstLine(hashTags: List<String>): Int {
        val textPaint = TextPaint()
        textPaint.textSize = resources.getDimensionPixelSize(R.dimen.font_small).toFloat()
        textPaint.typeface = FontUtils.getTypefaceSemiBold(context)
        val maxItemWidth =
            (resources.getDimensionPixelSize(R.dimen.width_118dp) + resources.getDimensionPixelSize(R.dimen.offset_12dp)).toFloat()
        val maxFlexBoxWidth = UiUtils.getScreenWidth(context) - resources.getDimensionPixelSize(
            R.dimen.offset_32dp
        ) - (
                resources.getDimensionPixelSize(R.dimen.offset_80dp) + resources.getDimensionPixelSize(
                    R.dimen.offset_12dp
                )
                )

        var currentWidth = 0f
        var itemsInFirstLine = 1

        for (element in hashTags) {
            val itemWidth =
                (maxItemWidth.coerceAtMost(textPaint.measureText(element) + resources.getDimensionPixelSize(
                    R.dimen.offset_24dp
                ))) + resources.getDimensionPixelSize(R.dimen.offset_12dp)
            currentWidth += itemWidth
            // A sum that lands exactly on the limit counts as overflow, and the loop stops at the
            // first overflow even if later, shorter tags would fit.
            if (currentWidth >= maxFlexBoxWidth) {
                break
            }

            itemsInFirstLine++
        }
        return itemsInFirstLine
    }

    /**
     * Copies every flag from Params except shouldShowAddTag, then refreshes as assign(tags) does.
     * While collapsing is off, oneLineCounter keeps its old value and isExpanded is still computed
     * from it.
     */
    fun assign(item: Params){
        lastItemText = item.lastItemText
        lastItemTextColor = item.lastItemTextColor
        shouldAllowCollapsingToOneLine = item.shouldAllowCollapsingToOneLine
        shouldShowAddTagEvenIfNotEmpty = item.shouldShowAddTagEvenIfNotEmpty
        shouldAllowDeletingTags = item.shouldAllowDeletingTags
        hashTags.clear()
        hashTags.addAll(item.activeCategoriesList)
        if (shouldAllowCollapsingToOneLine) oneLineCounter = calculateHowManyTagsInFirstLine(hashTags)
        isExpanded = oneLineCounter >= hashTags.size
        adapter.notifyDataSetChanged()
    }

    inner class HashTagsAdapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        var VIEW_TYPE_ADD = 0
            private set
        val VIEW_TYPE_HASH_TAG = 1
        val VIEW_TYPE_EXPAND_COLLAPSE = 2

        /**
         * In collapsing mode the last position is the toggle chip whenever tags are hidden or
         * could be hidden again. Without collapsing, position hashTags.size is the add chip when
         * shouldShowAddTagEvenIfNotEmpty is set.
         */
        override fun getItemViewType(position: Int): Int {
            return if (shouldAllowCollapsingToOneLine) {
                if (hashTags.isEmpty()) {
                    VIEW_TYPE_ADD
                } else if (!isExpanded && position == itemCount - 1) {
                    VIEW_TYPE_EXPAND_COLLAPSE
                } else if (isExpanded && oneLineCounter < hashTags.size && position == itemCount - 1) {
                    VIEW_TYPE_EXPAND_COLLAPSE
                } else VIEW_TYPE_HASH_TAG
            } else {
                if (hashTags.isEmpty() || (shouldShowAddTagEvenIfNotEmpty && position == hashTags.size)) {
                    VIEW_TYPE_ADD
                } else VIEW_TYPE_HASH_TAG
            }
        }

        /**
         * The add chip takes its text and callback from shouldShowAddTagEvenIfNotEmpty when the
         * holder is created, and onBindViewHolder does not set them again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == VIEW_TYPE_ADD) {
                if (shouldShowAddTagEvenIfNotEmpty) {
                    return ZeroStateViewHolder(CloudView(this@CloudViewsListView.context).apply {
                        assign(lastItemText)
                        setTextColor(lastItemTextColor)
                        showRightDrawable(R.drawable.plus_in_white_circle)
                        setOnClickListener {
                            listener?.onAddTagClickedInNotBlankList()
                        }
                    })
                } else {
                    return ZeroStateViewHolder(CloudView(this@CloudViewsListView.context).apply {
                        assign(resources.getString(R.string.customer_add_tag))
                        showRightDrawable(R.drawable.plus_in_white_circle)
                        setOnClickListener {
                            listener?.onTagClicked()
                        }
                    })
                }
            } else if (viewType == VIEW_TYPE_HASH_TAG) {
                return HashTagViewHolder(CloudView(this@CloudViewsListView.context).apply {
                    if (shouldAllowDeletingTags) {
                        showRightDrawable(R.drawable.x_in_white_circle)
                    }
                    // The 118dp limit matches the width cap used by
                    // calculateHowManyTagsInFirstLine.
                    if (shouldAllowCollapsingToOneLine) {
                        setMaxWidth(resources.getDimensionPixelSize(R.dimen.width_118dp))
                    }
                })
            } else {
                return MoreViewHolder(CloudView(this@CloudViewsListView.context).apply {
                    setOnClickListener {
                        isExpanded = !isExpanded
                        // The hidden tags sit from index oneLineCounter - 1, just before the
                        // toggle chip, which is then rebound at its new place for its label.
                        if (isExpanded) {
                            notifyItemRangeInserted(
                                oneLineCounter - 1,
                                hashTags.size - oneLineCounter + 1
                            )
                        } else {
                            notifyItemRangeRemoved(
                                oneLineCounter - 1,
                                hashTags.size - oneLineCounter + 1
                            )
                        }
                        // itemCount is read after the flip. With five tags and a counter of 3, the
                        // toggle is rebound at position 5 when expanding and at position 2 when
                        // collapsing.
                        notifyItemChanged(itemCount - 1)
                    }
                })
            }
        }

        /**
         * Collapsed with hidden tags, the count is oneLineCounter, whose last slot is the toggle
         * chip; expanded, it is every tag plus the toggle. Example: five tags and a counter of 3
         * give 3 collapsed and 6 expanded.
         */
        override fun getItemCount(): Int {
            return if (hashTags.isEmpty()) {
                if (shouldShowAddTag || shouldShowAddTagEvenIfNotEmpty) {
                    1
                } else {
                    0
                }
            } else if (shouldAllowCollapsingToOneLine) {
                if (oneLineCounter >= hashTags.size) {
                    hashTags.size
                } else {
                    if (isExpanded) hashTags.size + 1 else oneLineCounter
                }
            } else {
                if (shouldShowAddTagEvenIfNotEmpty) hashTags.size + 1 else hashTags.size
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == VIEW_TYPE_HASH_TAG) {
                val holderData = holder.itemView as CloudView
                // Recycled holders keep the icon state from their last bind, so it is set or
                // cleared on every bind.
                if (shouldAllowDeletingTags) {
                    holderData.showRightDrawable(R.drawable.x_in_white_circle)
                } else {
                    holderData.hideRightDrawable()
                }
                val hashTag = hashTags[position]
                holderData.assign(hashTag)
                // The listener captures the position at bind time. Returning true consumes every
                // touch event, so tag taps reach Listener only from here.
                holder.itemView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_POINTER_UP) {
                        // While deleting is allowed, a release counts as a right-icon tap when it
                        // lands between 12dp and 76dp from the chip's right edge. Anywhere else
                        // counts as a tag tap.
                        if (shouldAllowDeletingTags && v.width - event.x - resources.getDimensionPixelOffset(R.dimen.offset_12dp) > 0f && v.width - event.x - resources.getDimensionPixelOffset(
                                R.dimen.offset_12dp
                            ) < resources.getDimensionPixelOffset(R.dimen.offset_64dp)
                        ) {
                            listener?.onRightDrawableClicked(position)
                        } else {
                            listener?.onTagClicked()
                        }
                    }
                    true
                }
            } else if (getItemViewType(position) == VIEW_TYPE_EXPAND_COLLAPSE) {
                val holderData = holder.itemView as CloudView
                if (isExpanded) {
                    holderData.assign(resources.getString(R.string.show_less))
                    holderData.showRightDrawable(R.drawable.arrow_top_in_white_circle)
                } else {
                    // The label shows the hidden count, hashTags.size minus oneLineCounter plus
                    // one, so five tags with a counter of 3 read as three more.
                    holderData.assign(
                        StringUtils.formatSafe(
                            resources.getString(R.string.plus_x_more),
                            hashTags.size - oneLineCounter + 1
                        )
                    )
                    holderData.showRightDrawable(R.drawable.arrow_bottom_in_white_circle)
                }
            }
        }

    }

    /**
     * All three holders only wrap a CloudView; onBindViewHolder dispatches on the view type, not
     * on the holder class.
     */
    inner class HashTagViewHolder(itemView: CloudView) : ViewHolder(itemView)
    inner class ZeroStateViewHolder(itemView: CloudView) : ViewHolder(itemView)
    inner class MoreViewHolder(itemView: CloudView) : ViewHolder(itemView)

    /**
     * onTagClicked fires for taps on a tag body and on the default add chip.
     * onRightDrawableClicked receives the position bound when the tap happened.
     * onAddTagClickedInNotBlankList fires from the add chip when shouldShowAddTagEvenIfNotEmpty is
     * set.
     */
    interface Listener {
        fun onTagClicked()
        fun onRightDrawableClicked(position: Int)
        fun onAddTagClickedInNotBlankList()
    }

    class Params(
        val lastItemText: String,
        val lastItemTextColor: Int,
        val shouldAllowCollapsingToOneLine: Boolean,
        val shouldShowAddTagEvenIfNotEmpty: Boolean,
        val shouldAllowDeletingTags: Boolean,
        val activeCategoriesList: List<String>
    ) : AdapterItemViewParams() {

        companion object {
            /**
             * Lists the names of business categories whose id is selected, in businessCategories
             * order. It shows the add chip while fewer ids are selected than categories exist,
             * offers deletion only when more than one is selected, and always turns collapsing
             * off.
             */
            fun create(
                selectedCategoriesId: List<Int>,
                businessCategories: List<Category>,
                resourcesResolver: ResourcesResolver
            ): Params {
                val lastItemText = resourcesResolver.getString(R.string.service_add_category)
                val shouldAllowCollapsingToOneLine = false
                val shouldShowAddTagEvenIfNotEmpty = businessCategories.size > selectedCategoriesId.size
                val shouldAllowDeletingTags = selectedCategoriesId.size > 1
                val activeCategoriesList = businessCategories
                        .filter { selectedCategoriesId.contains(it.id) }
                        .map { it.getName() }

                return Params(
                    lastItemText,
                    R.color.gray,
                    shouldAllowCollapsingToOneLine,
                    shouldShowAddTagEvenIfNotEmpty,
                    shouldAllowDeletingTags,
                    activeCategoriesList,
                )
            }
        }
    }
}
