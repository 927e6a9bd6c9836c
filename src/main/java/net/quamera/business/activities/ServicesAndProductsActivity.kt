/*
 * A settings screen that opens the services and add-ons sections through its view model. The base
 * activity inflates the layout, then calls observeViewModel and confViews.
 */
package net.quamera.business.activities

import android.widget.ScrollView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityServicesAndProductsBinding
import net.quamera.business.mvvm.settings.ServicesAndProductsViewModel

class ServicesAndProductsActivity :
    BaseBindingViewModelActivity<ServicesAndProductsViewModel, ActivityServicesAndProductsBinding>() {

    override fun layoutRes() = R.layout.activity_services_and_products

    /**
     * The support button is enabled here, and it shrinks as the scroll view below scrolls.
     */
    override fun shouldShowSupportFAB(): Boolean = true

    override fun getScrollViewToShrinkSupportFAB(): ScrollView = binding.scrollView

    override fun observeViewModel() {
        // no obligatory observers
    }

    override fun confViews() {
        // Each click only forwards to the view model, which decides where to navigate.
        binding.header.setListener { backPressed() }

        binding.services.setOnClickListener { viewModel.onServicesClicked() }
        binding.addOns.setOnClickListener { viewModel.onAddOnsClicked() }
    }
}
