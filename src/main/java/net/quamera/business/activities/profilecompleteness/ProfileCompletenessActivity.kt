/*
 * Shows a scrolling list of profile-completeness items that the view model publishes. confViews
 * wires the header's back action and sets up the RecyclerView with a layout manager, a spacing
 * decoration and the adapter. observeViewModel then pushes each emitted list into the adapter. The
 * adapter builds one of two item views per view type and, on bind, picks the holder cast from the
 * class of the item at that position, so the view type and the item class must agree.
 */
package net.quamera.business.activities.profilecompleteness

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityProfileCompletenessBinding
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.profilecompleteness.ProfileCompletenessItemView
import net.quamera.business.views.profilecompleteness.ProfileCompletenessWalkthroughItemView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ProfileCompletenessActivity : BaseBindingViewModelActivity<ProfileCompletenessViewModel, ActivityProfileCompletenessBinding>() {

    /**
     * Created once with the activity and kept as a field, so list updates change only its
     * contents.
     */
    private val adapter = Adapter()

    override fun layoutRes() = R.layout.activity_profile_completeness

    override fun confViews() {
        binding.header.setListener { backPressed() }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.listItems.observe(this) { items -> adapter.setItems(items) }
    }

    private inner class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Read once when the decoration is created; as an inner class it reaches the activity's
         * resources.
         */
        val margin = resources.getDimensionPixelSize(R.dimen.offset_12dp)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = margin
            outRect.right = margin
            // This is the adapter position; a view being removed can report NO_POSITION (-1),
            // which falls to the half-margin branch.
            val childPosition = parent.getChildAdapterPosition(view)
            outRect.top = if (childPosition == 0) {
                resources.getDimensionPixelSize(R.dimen.offset_4dp)
            } else {
                margin / 2
            }
            // Each item gets half the margin above and below, so two neighbours sit a full margin
            // apart: with a 24px margin, 12px bottom plus 12px top gives 24px.
            outRect.bottom = margin / 2
        }
    }

    private inner class Adapter : BaseDiffUtilAdapter<AdapterItemViewParams, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // view type 0 is a tier item, any other type is a walkthrough item
            return if (viewType == 0) {
                TierViewHolder(ProfileCompletenessItemView(this@ProfileCompletenessActivity))
            } else {
                WalkthroughViewHolder(ProfileCompletenessWalkthroughItemView(this@ProfileCompletenessActivity))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // An item whose class matches neither Params type is left unbound.
            val item = currentList[position]
            when (item) {
                is ProfileCompletenessItemView.Params -> (holder as TierViewHolder).view.assign(item)
                is ProfileCompletenessWalkthroughItemView.Params -> (holder as WalkthroughViewHolder).view.assign(item)
            }
        }

        private inner class TierViewHolder(val view: ProfileCompletenessItemView) : RecyclerView.ViewHolder(view)

        private inner class WalkthroughViewHolder(val view: ProfileCompletenessWalkthroughItemView) : RecyclerView.ViewHolder(view)
    }
}
