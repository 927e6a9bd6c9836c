/*
 * Shows a list of newly added portfolio photos with a confirm button and a header that can end the
 * process. User actions go one way to the view model: header back goes to backPressed, header
 * right image to endProcessClicked, confirm to uploadRemainingPhotosOrFinish. The view model's
 * live data comes back the other way and sets root visibility, button text and the list items.
 */
package net.quamera.business.activities.portfolio

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityNewPortfolioPhotoBinding
import net.quamera.business.mvvm.portfolio.PortfolioMultiplePhotoAddViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.header.ComplexHeaderView
import net.quamera.business.views.portfolio.NewPhotosPortfolioView

class PortfolioMultiplePhotoAddActivity : BaseBindingViewModelActivity<PortfolioMultiplePhotoAddViewModel, ActivityNewPortfolioPhotoBinding>() {

    /**
     * Created with the activity, so confViews can attach it and the list observer can fill it from
     * the first emission.
     */
    private val photosAdapter: PhotosAdapter = PhotosAdapter()

    override fun layoutRes(): Int {
        return R.layout.activity_new_portfolio_photo
    }

    override fun confViews() {
        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onRightImageClicked() {
                viewModel.endProcessClicked()
            }
        })

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.setAdapter(photosAdapter)

        binding.confirm.setOnClickListener {
            viewModel.uploadRemainingPhotosOrFinish()
        }
    }

    override fun observeViewModel() {
        // INVISIBLE rather than GONE, so the root keeps its layout space while hidden.
        viewModel.viewVisibility.observe(this) { visible ->
            binding.rootLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
        viewModel.buttonText.observe(this) {
            binding.confirm.text = it
        }
        // Each emission replaces the whole list shown by the adapter.
        viewModel.newPhotoListDataEvent.observe(this) {
            photosAdapter.setItems(it)
        }
    }

    /**
     * Inner class so it can pass the enclosing activity as context to the base adapter.
     */
    inner class PhotosAdapter : SimpleRecyclerAdapter<NewPhotosPortfolioView.Params, NewPhotosPortfolioView>(this@PortfolioMultiplePhotoAddActivity) {

        override fun createItemView(): NewPhotosPortfolioView {
            return NewPhotosPortfolioView(context)
        }

        override fun bindItemView(
            view: NewPhotosPortfolioView,
            item: NewPhotosPortfolioView.Params,
            position: Int
        ) {
            // Each row view is reused for whatever item lands at its position, so assign must set
            // every shown field.
            view.assign(item)
        }
    }
}
