/*
 * A dialog listing radio options, each with a description, supplied by the view model. The picked
 * position and reaching the end of the list go back to the view model. The enter transition is
 * postponed in confViews and resumed when the options arrive.
 */
package net.quamera.business.activities.dialogs

import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.data.RadioButtonDialogOption
import net.quamera.business.databinding.RadioButtonPickDialogBinding
import net.quamera.business.mvvm.dialogs.RadioButtonPickViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomRadioWithDescriptionView

class RadioButtonPickDialogActivity :
    BaseBindingViewModelActivity<RadioButtonPickViewModel, RadioButtonPickDialogBinding>() {

    private val optionsAdapter: OptionsAdapter = OptionsAdapter()

    override fun confViews() {
        // The dialog waits to animate in until the options observer at 88 has items to show.
        supportPostponeEnterTransition()

        binding.root.setOnClickListener { viewModel.backPressed() }

        with(binding.recyclerView) {
            layoutManager = WideLinearLayoutManager(this@RadioButtonPickDialogActivity)
            adapter = optionsAdapter
            // Scrolling to the end of the list sends an event to the view model.
            scrollEndListener = Runnable { viewModel.endOfListReached() }
        }
        binding.cancel.setOnClickListener { viewModel.backPressed() }
    }

    override fun observeViewModel() {
        viewModel.headerTitle.observe(this) { title ->
            binding.title.setText(title)
        }
        // The postponed transition is resumed on every emission, not only the first.
        viewModel.options.observe(this) { options ->
            supportStartPostponedEnterTransition()
            optionsAdapter.setItems(options)
        }
    }

    @LayoutRes
    override fun layoutRes(): Int = R.layout.radio_button_pick_dialog

    private inner class OptionsAdapter : SimpleRecyclerAdapter<RadioButtonDialogOption, CustomRadioWithDescriptionView>(
        this@RadioButtonPickDialogActivity
    ) {

        override fun createItemView(): CustomRadioWithDescriptionView {
            return CustomRadioWithDescriptionView(this@RadioButtonPickDialogActivity)
        }

        override fun bindItemView(
            view: CustomRadioWithDescriptionView,
            item: RadioButtonDialogOption,
            position: Int
        ) {
            view.setText(item.text)
            view.setDescription(item.description)
            // The checked state is set without notifying. On a recycled view the previous row's
            // listener is still attached at this point, so a notifying call could report that
            // row's position.
            view.setCheckedWithoutNotify(item.checked)
            // The position is captured at bind time. Both listener arguments are ignored, so any
            // checked change, including unchecking, reports this row's position.
            view.setOnCheckedChangeListener { _, _ -> viewModel.optionPicked(position) }
        }
    }
}
