/*
 * Two-way form screen for a business's name, phone, subdomain, description and social or shop
 * links. Each editable field reports its full current text to the view model after every change.
 * The view model's values flow back into the fields through observers registered in
 * observeViewModel. The view model also decides which field to scroll to, and it handles the
 * subdomain hint and save taps, so this activity holds no form state of its own.
 */
package net.quamera.business.activities

import android.text.Editable
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityBusinessNameAndInfoBinding
import net.quamera.business.mvvm.BusinessNameAndInfoViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.common.base.utils.mvvm.EventObserver

class BusinessNameAndInfoActivity :
        BaseBindingViewModelActivity<BusinessNameAndInfoViewModel, ActivityBusinessNameAndInfoBinding>() {

    override fun layoutRes() = R.layout.activity_business_name_and_info

    /**
     * Runs with the binding as receiver, so each field is referenced by its binding name; the
     * header's listener only routes back navigation.
     */
    override fun confViews() = with(binding) {
        header.setListener { backPressed() }

        // Every watcher forwards the whole current text rather than the changed range, so the view
        // model always receives the complete value of one field through its own handler.
        name.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onBusinessNameChanged(editable.toString())
            }
        })
        phone.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onPhoneChanged(editable.toString())
            }
        })
        subdomain.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onSubdomainChanged(editable.toString())
            }
        })
        description.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onDescriptionChanged(editable.toString())
            }
        })
        instagram.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onInstagramLinkChanged(editable.toString())
            }
        })
        facebook.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onFacebookLinkChanged(editable.toString())
            }
        })
        website.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onWebsiteChanged(editable.toString())
            }
        })
        shop.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onEcommerceLinkChanged(editable.toString())
            }
        })
        // Both taps pass no data, so the view model must act on the values it already collected
        // from the watchers above.
        subdomainHint.setOnClickListener { viewModel.onSubdomainHintClicked() }
        save.setOnClickListener { viewModel.onSaveClicked() }
    }

    override fun observeViewModel() {
        // Scrolls to the input the view model points at, e.g. one failing validation
        viewModel.viewToScroll.observe(this, EventObserver {
            // The when is used as an expression over the enum, so it must stay exhaustive: a new
            // ViewToScroll constant will not compile until it gets a field here.
            val viewToScroll = when (it) {
                BusinessNameAndInfoViewModel.ViewToScroll.NAME -> binding.name
                BusinessNameAndInfoViewModel.ViewToScroll.PHONE -> binding.phone
                BusinessNameAndInfoViewModel.ViewToScroll.SUBDOMAIN -> binding.subdomain
                BusinessNameAndInfoViewModel.ViewToScroll.INSTAGRAM -> binding.instagram
                BusinessNameAndInfoViewModel.ViewToScroll.FACEBOOK -> binding.facebook
                BusinessNameAndInfoViewModel.ViewToScroll.WEBSITE -> binding.website
                BusinessNameAndInfoViewModel.ViewToScroll.E_COMMERCE -> binding.shop
            }
            // The view's top is its offset inside its parent, and it is used as the vertical
            // scroll target with x fixed at 0.
            binding.scrollView.smoothScrollTo(0, viewToScroll.top)
        })
        // Each observer pushes the view model's value into the matching field, closing the loop
        // with the watchers in confViews.
        viewModel.name.observe(this) { binding.name.assign(it) }
        viewModel.phone.observe(this) { binding.phone.assign(it) }
        // Email is filled only from the view model; confViews adds no watcher for it, so edits to
        // it are never reported.
        viewModel.email.observe(this) { binding.email.assign(it) }
        viewModel.subdomain.observe(this) { binding.subdomain.assign(it) }
        viewModel.description.observe(this) { binding.description.assign(it) }
        viewModel.instagramLink.observe(this) { binding.instagram.assign(it) }
        viewModel.facebookLink.observe(this) { binding.facebook.assign(it) }
        viewModel.website.observe(this) { binding.website.assign(it) }
        viewModel.eCommerceLink.observe(this) { binding.shop.assign(it) }

    }

}
