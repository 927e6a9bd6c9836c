/*
 * Lists POS registers. The view model drives the header's text, left icon and hint visibility, and
 * its items value replaces the adapter's list. Back clicks close the screen, and hint clicks and
 * reaching the end of the list are passed to the view model. Each row reports its register id to
 * the view model when it is selected.
 */
package net.quamera.business.activities.pos.registers

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPosRegistersBinding
import net.quamera.business.mvvm.pos.registers.PosRegistersViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.business.views.pos.PosRegisterItemView

class PosRegistersActivity: BaseBindingViewModelActivity<PosRegistersViewModel, ActivityPosRegistersBinding>() {

    override fun layoutRes(): Int = R.layout.activity_pos_registers

    private val adapter = RegistersAdapter()

    override fun confViews() {
        binding.header.setListener(object : HeaderWithHintView.Listener{
            override fun onBackClicked() {
                backPressed()
            }

            override fun onHintClicked() {
                viewModel.headerHintClicked()
            }

        })
        binding.registers.layoutManager = WideLinearLayoutManager(this)
        binding.registers.adapter = adapter
        // Reaching the end of the list is reported each time the listener fires, and the view
        // model decides what happens next.
        binding.registers.setScrollEndListener { viewModel.endOfRegistersListReached() }
    }

    override fun observeViewModel() {
        viewModel.headerText.observe(this) {
            binding.header.setText(it)
        }
        viewModel.headerIcon.observe(this) {
            // The observed value is converted with toInt() before it is passed as the header's
            // left image.
            binding.header.setLeftImage(it.toInt())
        }
        viewModel.hintVisible.observe(this) {
            if (it) binding.header.showHint() else binding.header.hideHint()
        }
        viewModel.items.observe(this) {
            adapter.setItems(it)
        }
    }

    /**
     * The base adapter is given the activity, and this subclass supplies only how rows are created
     * and bound.
     */
    inner class RegistersAdapter : SimpleRecyclerAdapter<PosRegisterItemView.Params, PosRegisterItemView>(this@PosRegistersActivity) {
        override fun createItemView(): PosRegisterItemView {
            return PosRegisterItemView(this@PosRegistersActivity).apply {
                // The listener is attached once, when the view is created, and it stays with the
                // view through recycling. The reported id therefore comes from whatever Params the
                // view was last assigned.
                listener = object : PosRegisterItemView.Listener {
                    override fun onRegisterSelected(registerId: Int) {
                        viewModel.onRegisterSelected(registerId)
                    }
                }
            }
        }

        override fun bindItemView(view: PosRegisterItemView, item: PosRegisterItemView.Params, position: Int) {
            view.assign(item)
        }
    }

}
