/*
 * Lets the user choose hashtags for a digital flyer and send them to the view model.
 * HashTagSearchResultsAdapter wraps the recycler view and input field, and reports focus and text
 * changes to the view model. The next button passes the adapter's selected tags. Observers seed
 * the adapter with entry tags and show a popup anchored at the adapter's input. As in the other
 * activities, confViews must run before observeViewModel so the lateinit adapter exists.
 */
package net.quamera.business.activities.digitalflyers

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.HashTagSearchResultsAdapter
import net.quamera.business.databinding.ActivityDigitalFlyerHashTagsBinding
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerHashTagsViewModel
import net.quamera.business.views.BasePopupView
import net.quamera.common.base.utils.mvvm.EventObserver

class DigitalFlyerHashTagsActivity :
    BaseBindingViewModelActivity<DigitalFlyerHashTagsViewModel, ActivityDigitalFlyerHashTagsBinding>() {

    private lateinit var adapter: HashTagSearchResultsAdapter

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        adapter = HashTagSearchResultsAdapter(
            binding.recyclerView,
            R.string.digital_flyer_hash_tags_input,
            { _, hasFocus -> viewModel.inputFocusChanged(hasFocus) },
            { viewModel.inputTextChanged() }
        )
        binding.nextButton.setOnClickListener { viewModel.nextButtonClicked(adapter.getSelectedTags()) }
    }

    override fun observeViewModel() {
        viewModel.viewVisibility.observe(this) { binding.rootLayout.visibility = if (it == true) View.VISIBLE else View.INVISIBLE }
        // The view model must emit an ArrayList here, since any other List type makes this cast
        // throw.
        viewModel.entryHashTags.observe(this) { adapter.setEntryTags(it as ArrayList<HashTag>) }
        // Each event destructures into a flag and an optional completion callback.
        viewModel.showPopupIfNeededEvent.observe(this, EventObserver { (flag, onFinished) ->
            if (flag == DigitalFlyerHashTagsViewModel.POPUP_FLAG) {
                showPopupIfNeeded(
                    flag.flagName,
                    adapter.input,
                    if (isDuringWalkthrough()) BasePopupView.PopupType.VIOLET else BasePopupView.PopupType.DARK,
                    getString(R.string.digital_flyer_share_popup_title),
                    getString(R.string.digital_flyer_share_popup_description),
                    popupListener = { onFinished?.invoke() })
            }
        })
    }

    override fun layoutRes() = R.layout.activity_digital_flyer_hash_tags
}
