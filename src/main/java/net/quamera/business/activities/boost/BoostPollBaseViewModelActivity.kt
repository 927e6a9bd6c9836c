/*
 * Abstract base screen that shows poll choices as radio rows with descriptions, plus a confirm
 * button, all driven by a view model of type T. confViews wires the header's back action and the
 * confirm click to the view model and installs the adapter. observeViewModel then pushes the
 * button's enabled state, the choice list and the current selection into the views. When a row is
 * checked or unchecked, the view model is told; the selection it publishes comes back through
 * selectedPollChoice and redraws every row. The adapter is created in confViews, so the observers
 * that use it depend on confViews having run first.
 */
package net.quamera.business.activities.boost

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityBoostPollBaseBinding
import net.quamera.business.lib.data.business.PollChoice
import net.quamera.business.mvvm.boost.BoostPollBaseViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomRadioWithDescriptionView
import net.quamera.common.base.navigation.BaseEntryDataObject

abstract class BoostPollBaseViewModelActivity<T : BoostPollBaseViewModel<out BaseEntryDataObject>> :
    BaseBindingViewModelActivity<T, ActivityBoostPollBaseBinding>() {

    /**
     * Created in confViews; the pollChoices and selectedPollChoice observers use it, so touching
     * it earlier throws.
     */
    private lateinit var adapter: Adapter

    override fun layoutRes() = R.layout.activity_boost_poll_base

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.confirmButton.setOnClickListener { viewModel.confirmClicked() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.buttonEnabled.observe(this) {
            binding.confirmButton.isEnabled = it
        }
        viewModel.pollChoices.observe(this) { adapter.setItems(it) }
        viewModel.selectedPollChoice.observe(this) { adapter.selectedPollChoice = it }
    }

    inner class Adapter :
        SimpleRecyclerAdapter<PollChoice, CustomRadioWithDescriptionView>(this@BoostPollBaseViewModelActivity) {

        var selectedPollChoice: PollChoice? = null
            set(value) {
                field = value
                // Every row is rebound, not just the old and new selected rows, because only the
                // new value is known here and the previously checked row must also be cleared.
                notifyDataSetChanged()
            }

        override fun createItemView() = CustomRadioWithDescriptionView(this@BoostPollBaseViewModelActivity).apply {
            // The choice is read from the tag because rows are reused: the tag holds whichever
            // item was bound last, so a captured item would be wrong. Before the first bind there
            // is no PollChoice tag, and the event is dropped.
            setOnCheckedChangeListener { _, isChecked ->
                (tag as? PollChoice)?.also { viewModel.pollChoiceChecked(it, isChecked) }
            }
            setTextSingleLine(false)
            setDescriptionSingleLine(false)
        }

        override fun bindItemView(view: CustomRadioWithDescriptionView, item: PollChoice, position: Int) {
            // Set before the checked state below so the listener above always finds this row's
            // current item.
            view.tag = item
            view.setText(item.choice)
            view.setDescription(item.description)
            // Uses PollChoice equality. With a null selection every row is unchecked, and at most
            // the rows equal to the selection are checked.
            view.setCheckedWithoutNotify(item == selectedPollChoice)
        }
    }
}
