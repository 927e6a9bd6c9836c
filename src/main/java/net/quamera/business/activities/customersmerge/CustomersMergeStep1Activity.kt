/*
 * Screen for the first step of merging two customer records: for phone, email, first name and last
 * name it shows both customers' values for the user to choose from, plus editable allergens and
 * internal note, two avatars, and tags. confViews sends every user action to the view model as a
 * position, text or click call. observeViewModel pushes state back into the views. The
 * customersData observer fills the whole form at once, while the other observers adjust single
 * views such as errors, avatar highlights and the next button.
 */
package net.quamera.business.activities.customersmerge

import android.text.Editable
import android.view.View.GONE
import android.view.View.VISIBLE
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityCustomersMergeStep1Binding
import net.quamera.business.mvvm.customersmerge.CustomersMergeStep1ViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.views.CloudHeaderView
import net.quamera.business.lib.utils.ThumbnailsUtils

class CustomersMergeStep1Activity : BaseBindingViewModelActivity<CustomersMergeStep1ViewModel, ActivityCustomersMergeStep1Binding>() {

    override fun layoutRes(): Int = R.layout.activity_customers_merge_step1

    override fun confViews() {
        binding.apply {
            // The header's listener goes straight to the view model's backPressed, so back
            // handling in the header lives in the view model.
            header.setListener(viewModel::backPressed)

            setUpHashTagsView()

            // Each selector listener reports only the chosen position and ignores the second
            // argument. The view model maps that position to one of the two customers' values.
            phone.setSelectorListener { position, _ -> viewModel.updatePhone(position) }
            mail.setSelectorListener { position, _ -> viewModel.updateMail(position) }
            firstName.setSelectorListener { position, _ -> viewModel.updateFirstName(position) }
            lastName.setSelectorListener { position, _ -> viewModel.updateLastName(position) }
            // The watcher also fires when observeViewModel calls allergens.setText. Loading
            // customersData therefore writes the loaded text back through updateAllergens, and
            // internalNote behaves the same way.
            allergens.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) = viewModel.updateAllergens(s.toString())
            })
            internalNote.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) = viewModel.updateInternalNote(s.toString())
            })
            avatar1.setOnClickListener { viewModel.avatar1Clicked() }
            avatar2.setOnClickListener { viewModel.avatar2Clicked() }

            editTags.setOnClickListener { viewModel.onEditTagsClicked() }
            next.setOnClickListener { viewModel.onNextClicked() }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // The top inset is given only to the header, which applies it itself.
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun observeViewModel() {
        binding.apply {
            viewModel.hashTags.observe(this@CustomersMergeStep1Activity) {
                // A null list is skipped. A non-null list is copied into a new ArrayList before
                // assign, so the tags view does not get the view model's list object.
                it?.let { tagsView.assign(ArrayList(it)) }
            }
            viewModel.avatar1Background.observe(this@CustomersMergeStep1Activity) { avatar1Selection.setBackgroundResource(it!!) }
            viewModel.avatar2Background.observe(this@CustomersMergeStep1Activity) { avatar2Selection.setBackgroundResource(it!!) }
            viewModel.avatarSpaceVisibility.observe(this@CustomersMergeStep1Activity) { avatarsSpace.visibility = if (it!!) VISIBLE else GONE }
            viewModel.avatarsLayoutVisibility.observe(this@CustomersMergeStep1Activity) { avatarsLayout.visibility = if (it!!) VISIBLE else GONE }
            viewModel.nextButtonEnabled.observe(this@CustomersMergeStep1Activity) { next.isEnabled = it!! }
            viewModel.avatar1Visibility.observe(this@CustomersMergeStep1Activity) { avatar1.visibility = if (it!!) VISIBLE else GONE }
            viewModel.avatar2Visibility.observe(this@CustomersMergeStep1Activity) { avatar2.visibility = if (it!!) VISIBLE else GONE }
            viewModel.phoneError.observe(this@CustomersMergeStep1Activity) {
                // The scroll is set to the phone field's top before showError, so the error
                // appears on screen. The emailError observer does the same for the mail field.
                binding.scroll.scrollTo(0, binding.phone.top)
                phone.showError(it!!)
            }
            viewModel.emailError.observe(this@CustomersMergeStep1Activity) {
                binding.scroll.scrollTo(0, binding.mail.top)
                mail.showError(it!!)
            }
            viewModel.customersData.observe(this@CustomersMergeStep1Activity) {
                // Each selector gets the two customers' values in order, then
                // selectWithoutNotify(true) sets its starting selection.
                phone.assign(it.phone1, it.phone2)
                phone.selectWithoutNotify(true)
                mail.assign(it.email1, it.email2)
                mail.selectWithoutNotify(true)
                firstName.assign(it.firstName1, it.firstName2)
                firstName.selectWithoutNotify(true)
                lastName.assign(it.lastName1, it.lastName2)
                lastName.selectWithoutNotify(true)

                tagsView.assign(it.hashTags)
                allergens.setText(it.allergens)
                internalNote.setText(it.note)

                // Both avatars load square thumbnail URLs built from the two customers' photos.
                avatar1.setImage(ThumbnailsUtils.getThumbnailSquareUrl(this@CustomersMergeStep1Activity, it.photo1))
                avatar2.setImage(ThumbnailsUtils.getThumbnailSquareUrl(this@CustomersMergeStep1Activity, it.photo2))
                // Each divider line's visibility comes straight from a flag in customersData, so
                // the layout does not work out which dividers to show.
                lineAbovePhone.visibility = if (it.isLineAbovePhoneVisible) VISIBLE else GONE
                lineAboveMail.visibility = if (it.isLineAboveMailVisible) VISIBLE else GONE
                lineAboveName.visibility = if (it.isLineAboveFirstNameVisible) VISIBLE else GONE
                lineAboveLastName.visibility = if (it.isLineAboveLastNameVisible) VISIBLE else GONE
                lineBelowLastName.visibility = if (it.isLineBelowLastNameVisible) VISIBLE else GONE
            }
        }
    }

    private fun setUpHashTagsView() {
        binding.tagsView.apply {
            // Tags cannot be deleted here. Tapping a tag calls the same onEditTagsClicked as the
            // editTags button, so all tag changes go through one path.
            setShouldAllowDeletingTags(false)
            listener = object : CloudHeaderView.Listener {
                override fun onTagClicked() {
                    viewModel.onEditTagsClicked()
                }
            }
        }
    }
}
