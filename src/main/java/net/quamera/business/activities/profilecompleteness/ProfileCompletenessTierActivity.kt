/*
 * Shows a header (background image, title, second text, optional icon, alpha) and a list of
 * profile completeness rows, all fed by LiveData from ProfileCompletenessTierViewModel. confViews
 * wires the back listener and creates the list adapter, and observeViewModel then pushes each
 * emitted value into the views. Each new list replaces the adapter's items and redraws every row.
 * The adapter turns each item's viewType into one of four row kinds: section text, description
 * with a progress bar, reward text with a right icon, or a step view. Row clicks go back to the
 * view model by position.
 */
package net.quamera.business.activities.profilecompleteness

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityProfileCompletenessTierBinding
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessTierViewModel
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.profilecompleteness.ProfileCompletenessStepView

class ProfileCompletenessTierActivity :
    BaseBindingViewModelActivity<ProfileCompletenessTierViewModel, ActivityProfileCompletenessTierBinding>() {

    /**
     * Assigned in confViews. The listItems observer reads it, so a list emitted before confViews
     * runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Adapter

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)

        binding.header.setListener {
            viewModel.backPressed()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = Adapter(this)
        binding.recyclerView.adapter = adapter
    }

    override fun layoutRes(): Int = R.layout.activity_profile_completeness_tier

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        // Pushes the icon below the status bar on top of the 16dp base offset. For example, if
        // offset_16dp resolves to 42px and insetTop is 63px, topMargin becomes 105px. The params
        // are reassigned so the new margin is applied.
        binding.headerIconLayout.layoutParams = (binding.headerIconLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.offset_16dp) + insetTop
        }
        return true
    }

    override fun observeViewModel() {
        viewModel.headerBackground.observe(this) {
            GlideModule.load(
                this,
                ThumbnailsUtils.getThumbnailImageUrl(this, it),
                binding.backgroundImageView
            )
        }
        viewModel.headerTitle.observe(this) { binding.header.setText(it) }
        viewModel.headerSecondText.observe(this) { binding.headerSecondText.text = it }
        viewModel.headerIconResId.observe(this) {
            // A null resource id hides the whole icon layout instead of showing an empty image.
            if (it == null) {
                binding.headerIconLayout.visibility = View.GONE
            } else {
                binding.headerIconLayout.visibility = View.VISIBLE
                binding.headerIconView.setImageResource(it)
            }
        }
        viewModel.headerAlpha.observe(this) { binding.headerLayout.alpha = it!! }
        viewModel.listItems.observe(this) { adapter.listItems = it }
    }

    inner class Adapter(val context: Context) : RecyclerView.Adapter<Adapter.ItemViewHolder>() {

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

        var listItems: List<ProfileCompletenessTierViewModel.ListItem>? = null
            set(value) {
                field = value
                // Every assignment rebinds all rows, because there is no diffing between the old
                // and new lists.
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int {
            // A null list or an out-of-range position falls back to viewType 0.
            return listItems?.getOrNull(position)?.viewType ?: 0
        }

        override fun getItemCount() = listItems?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Only the viewType is passed in, so the first item carrying it decides the layout. If
            // listItems is null, type is null and a step view is built. If no item has this
            // viewType, first throws NoSuchElementException.
            val type = listItems?.first { it.viewType == viewType }
            val itemView = when (type) {
                is ProfileCompletenessTierViewModel.ListItem.SectionItem ->
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_profile_completeness_tier_section, parent, false)
                is ProfileCompletenessTierViewModel.ListItem.DescriptionItem ->
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_profile_completeness_tier_description, parent, false)
                is ProfileCompletenessTierViewModel.ListItem.RewardItem ->
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_profile_completeness_item_expanded_reward, parent, false)
                else -> ProfileCompletenessStepView(context)
            }
            // The bound position is kept in the view's tag
            itemView.setOnClickListener {
                (itemView.tag as? Int)?.let { position ->
                    viewModel.listItemClicked(position)
                }
            }
            return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The click listener is created once per view in onCreateViewHolder. Refreshing the
            // tag on every bind makes a recycled view report its current position, not the one it
            // was first bound at.
            holder.itemView.tag = position
            when (val listItem = listItems?.get(position)) {
                is ProfileCompletenessTierViewModel.ListItem.SectionItem -> {
                    (holder.itemView as TextView).text = listItem.text
                }
                is ProfileCompletenessTierViewModel.ListItem.DescriptionItem -> {
                    // The description layout is read by child index: a ProgressBar at 0 and a
                    // TextView at 1. Rows whose root or children have another type are left
                    // unbound without error.
                    val container = holder.itemView as? LinearLayout ?: return
                    (container.getChildAt(0) as? ProgressBar)?.run {
                        if (listItem.progress == null) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            // Only reached when progress is non-null. The bar is shown again here
                            // because a recycled row may have hidden it.
                            progress = listItem.progress!!
                        }
                    }
                    (container.getChildAt(1) as? TextView)?.run {
                        // Null or empty text hides the TextView, so it takes no space. Setting
                        // VISIBLE in the other branch undoes a hide left by an earlier bind.
                        if (listItem.text.isNullOrEmpty()) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            text = listItem.text
                        }
                    }
                }
                is ProfileCompletenessTierViewModel.ListItem.RewardItem -> {
                    (holder.itemView as TextView).run {
                        text = listItem.text
                        val rightIcon = listItem.rightIconResId?.let {
                            ContextCompat.getDrawable(
                                context,
                                it
                            )
                        }
                        // Keeps the left drawable (index 0) that the view already carries and
                        // replaces only the right one. The top and bottom drawables are cleared. A
                        // null rightIconResId removes any right icon left from an earlier bind.
                        val compoundDrawables = compoundDrawables
                        setCompoundDrawablesWithIntrinsicBounds(
                            compoundDrawables.getOrNull(0),
                            null,
                            rightIcon,
                            null
                        )
                    }
                }
                is ProfileCompletenessTierViewModel.ListItem.StepItem -> {
                    (holder.itemView as ProfileCompletenessStepView).assign(listItem.stepValues)
                }
                // Reached only when listItems is null. The row is left as it is.
                null -> Unit
            }
        }
    }
}
