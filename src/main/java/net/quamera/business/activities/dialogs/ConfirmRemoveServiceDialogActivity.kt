/*
 * Shows a dialog asking for confirmation before a service is removed, built on a binding-based
 * activity with a view model. confViews sets up the list and the click handlers, and
 * observeViewModel pushes the description and the list of connected services into the views
 * whenever the view model's observed values emit. Remove is handled by the view model, while
 * cancel and the root view both call backPressed.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.DialogConfirmRemoveServiceBinding
import net.quamera.business.mvvm.dialogs.ConfirmRemoveServiceViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.TextWithDescriptionView

class ConfirmRemoveServiceDialogActivity : BaseBindingViewModelActivity<ConfirmRemoveServiceViewModel, DialogConfirmRemoveServiceBinding>() {

    /**
     * One adapter lives for the whole activity; each emission of connectedServices replaces its
     * items.
     */
    private val servicesAdapter = ServicesAdapter()

    override fun layoutRes() = R.layout.dialog_confirm_remove_service

    override fun confViews() {
        with(binding) {
            recyclerView.layoutManager = WideLinearLayoutManager(this@ConfirmRemoveServiceDialogActivity)
            recyclerView.adapter = servicesAdapter

            remove.setOnClickListener { viewModel.onRemoveClicked() }

            // A tap on the root view is treated the same as cancel.
            root.setOnClickListener { backPressed() }
            cancel.setOnClickListener { backPressed() }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            description.observe(this@ConfirmRemoveServiceDialogActivity) {
                binding.description.setText(it)
            }
            connectedServices.observe(this@ConfirmRemoveServiceDialogActivity) {
                servicesAdapter.setItems(it)
            }
        }
    }

    /**
     * Declared inner so it can pass the enclosing activity to the SimpleRecyclerAdapter
     * constructor.
     */
    private inner class ServicesAdapter : SimpleRecyclerAdapter<TextWithDescriptionView.Params, TextWithDescriptionView>(this@ConfirmRemoveServiceDialogActivity) {
        override fun createItemView() = TextWithDescriptionView(context)

        /**
         * Each row view is filled by assign with the params of its item.
         */
        override fun bindItemView(view: TextWithDescriptionView, item: TextWithDescriptionView.Params, position: Int) {
            view.assign(item)
        }
    }

}
