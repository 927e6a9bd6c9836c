/*
 * Lets the user pick a text-message plan from a radio list and save it. The view model publishes
 * the list items and a flag that enables saving. The inner Adapter draws the rows and reports taps
 * back through listItemClicked. Selection state lives in the view model, and each rebind redraws
 * the rows from it.
 */
package net.quamera.business.activities.subscription

import android.content.Context
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityTextMessagesPlansBinding
import net.quamera.business.mvvm.subscription.TextMessagesPlansViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomRadioWithDescriptionView

class TextMessagesPlansActivity : BaseBindingViewModelActivity<TextMessagesPlansViewModel, ActivityTextMessagesPlansBinding>() {

    /**
     * Built on first access. It is an inner class so that its rows can reach this activity's
     * viewModel.
     */
    private val adapter: Adapter by lazy { Adapter(this) }

    override fun layoutRes() = R.layout.activity_text_messages_plans

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.saveButton.setOnClickListener { viewModel.saveClicked() }
    }

    override fun observeViewModel() {
        viewModel.listItems.observe(this) { adapter.setItems(it) }
        viewModel.saveButtonEnabled.observe(this) { binding.saveButton.isEnabled = it }
    }

    inner class Adapter(context: Context) : SimpleRecyclerAdapter<TextMessagesPlansViewModel.ListItem, CustomRadioWithDescriptionView>(context) {

        override fun createItemView(): CustomRadioWithDescriptionView {
            return CustomRadioWithDescriptionView(context).apply {
                // The item is read back from the view's tag, which bindItemView sets. A recycled
                // view therefore reports the row it now shows, and a view with no tag is ignored.
                setOnCheckedChangeListener { _, _ ->
                    val selectedItem = tag as? TextMessagesPlansViewModel.ListItem
                    selectedItem?.let { viewModel.listItemClicked(it) }
                }

                // We want full texts be visible, without cropping
                setTextSingleLine(false)
                setDescriptionSingleLine(false)
            }
        }

        override fun bindItemView(view: CustomRadioWithDescriptionView, item: TextMessagesPlansViewModel.ListItem, position: Int) {
            view.setEnabledState(item.enabled)
            view.tag = item
            view.setText(item.firstLine)
            view.setDescription(item.secondLine)
            // Setting the check state without notifying stops a rebind from firing the listener
            // above and echoing a click back to the view model.
            view.setCheckedWithoutNotify(item.selected)
        }
    }
}
