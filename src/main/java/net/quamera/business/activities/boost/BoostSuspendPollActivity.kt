/*
 * Shows poll choices as a list of rows, each with a radio-style check and a description, and sends
 * user actions to the view model, which owns all state. confViews wires the back header, the
 * confirm button and the adapter. observeViewModel then pushes the view model's button state,
 * choice list and current selection into the views. Checking a row reports the choice to the view
 * model. When it emits a new selection, the adapter rebinds every row so that only that choice
 * shows as checked.
 */
package net.quamera.business.activities.boost

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityBoostSuspendPollBinding
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.mvvm.boost.BoostSuspendPollViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomRadioWithDescriptionView

class BoostSuspendPollActivity : BaseBindingViewModelActivity<BoostSuspendPollViewModel, ActivityBoostSuspendPollBinding>() {

    /**
     * Assigned in confViews; the observers below dereference it, so confViews must run before any
     * of them fires.
     */
    private lateinit var adapter: Adapter

    override fun layoutRes() = R.layout.activity_boost_suspend_poll

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.header.hideLeftImage()
        binding.confirmButton.setOnClickListener { viewModel.confirmClicked() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.setAdapter(adapter)
    }

    override fun observeViewModel() {
        viewModel.buttonEnabled.observe(this) {
            binding.confirmButton.isEnabled = it
        }
        viewModel.pollChoices.observe(this) {
            adapter.setItems(it)
        }
        viewModel.selectedPollChoice.observe(this) {
            adapter.selectedPollChoice = it
        }
    }

    inner class Adapter : SimpleRecyclerAdapter<PollChoice, CustomRadioWithDescriptionView>(this@BoostSuspendPollActivity) {

        /**
         * Rebinds every row rather than one, so the old selection gets unchecked and the new one
         * checked in the same pass; for example, switching from choice A to B redraws both. A null
         * selection leaves all rows unchecked.
         */
        var selectedPollChoice: PollChoice? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun createItemView(): CustomRadioWithDescriptionView {
            val view = CustomRadioWithDescriptionView(this@BoostSuspendPollActivity)
            // Rows are reused across positions, so the listener reads the current item from the
            // tag set in bindItemView. Before the first bind the tag is null and the event is
            // dropped.
            view.setOnCheckedChangeListener { _, checked ->
                (view.tag as? PollChoice)?.also { pollChoice ->
                    viewModel.pollChoiceChecked(pollChoice, checked)
                }
            }
            view.setTextSingleLine(false)
            view.setDescriptionSingleLine(false)
            return view
        }

        override fun bindItemView(view: CustomRadioWithDescriptionView, item: PollChoice, position: Int) {
            view.tag = item
            view.setText(item.choice)
            view.setDescription(item.description)
            // Uses PollChoice equality, so only the item equal to the selection is checked.
            view.setCheckedWithoutNotify(item == selectedPollChoice)
        }
    }
}
