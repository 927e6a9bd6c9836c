/*
 * Shows a list of POS registers whose header and rows are driven entirely by the view model's
 * observable values. The header text, left icon and hint visibility, plus the list items, come
 * from LiveData observed in observeViewModel. User actions go back to the view model: tapping the
 * hint, reaching the end of the list, and selecting a register by id. Back presses stay in the
 * activity.
 */
package net.quamera.business.activities.payments

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPosRegistersBinding
import net.quamera.business.mvvm.payments.PosRegistersViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.business.views.pos.PosRegisterItemView

class PosRegistersActivity : BaseBindingViewModelActivity<PosRegistersViewModel, ActivityPosRegistersBinding>() {

    private val adapter = RegistersAdapter()

    override fun layoutRes() = R.layout.activity_pos_registers

    override fun confViews() = binding.run {
        header.setListener(object : HeaderWithHintView.Listener {
            override fun onHintClicked() = viewModel.headerHintClicked()
            override fun onBackClicked() = backPressed()
        })
        registers.layoutManager = WideLinearLayoutManager(this@PosRegistersActivity)
        registers.adapter = adapter
        // Reaching the end of the scroll is reported to the view model, which owns any follow-up
        // for the list.
        registers.setScrollEndListener { viewModel.endOfRegistersListReached() }
    }

    override fun observeViewModel() {
        viewModel.headerText.observe(this) { binding.header.setText(it) }
        // The non-null assertion throws if the view model ever posts a null icon.
        viewModel.headerIcon.observe(this) { binding.header.setLeftImage(it!!) }
        viewModel.hintVisible.observe(this) { if (it) binding.header.showHint() else binding.header.hideHint() }
        viewModel.items.observe(this) { adapter.setItems(it) }
    }

    /**
     * Declared inner so the adapter can reach the activity's viewModel and pass the activity as
     * the context.
     */
    private inner class RegistersAdapter :
        SimpleRecyclerAdapter<PosRegisterItemView.Params, PosRegisterItemView>(this@PosRegistersActivity) {

        /**
         * The register listener is attached once when a row view is created rather than on every
         * bind. This works because rows report only the register id and keep no position.
         */
        override fun createItemView() = PosRegisterItemView(this@PosRegistersActivity).apply {
            listener = object : PosRegisterItemView.Listener {
                override fun onRegisterSelected(registerId: Int) {
                    viewModel.onRegisterSelected(registerId)
                }
            }
        }

        override fun bindItemView(view: PosRegisterItemView, item: PosRegisterItemView.Params, position: Int) {
            view.assign(item)
        }
    }
}
