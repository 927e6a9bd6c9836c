/*
 * Connects the venue edit screen to VenueEditViewModel in both directions. confViews sends clicks
 * on the header, photo views, address, map location and save button, plus every edit of the name
 * field, to view model methods. observeViewModel then draws the view model's LiveData back into
 * the views. The name field therefore forms a loop: typing calls nameTextChanged, and the observed
 * nameText can write the field again. The photo state switches the screen between an add-photo
 * placeholder and a cover image, and the save button's enabled state comes from the view model.
 */
package net.quamera.business.activities.venue

import android.graphics.BitmapFactory
import android.text.Editable
import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityVenueEditBinding
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.venue.VenueEditViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.GlideModule

class VenueEditActivity : BaseBindingViewModelActivity<VenueEditViewModel, ActivityVenueEditBinding>() {

    override fun layoutRes() = R.layout.activity_venue_edit

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            // Clips child drawing to the outline of photoLayout, so the cover image follows the
            // shape of that layout's background.
            photoLayout.clipToOutline = true
            addPhotoView.setOnClickListener { viewModel.addPhotoClicked() }
            editPhotoButton.setOnClickListener { viewModel.editPhotoClicked() }

            nameInput.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // The listener reads nameInput.text instead of its s parameter, but both refer
                    // to the same field content, so the view model gets the text as it is after
                    // each edit.
                    viewModel.nameTextChanged(nameInput.text)
                }
            })

            addressView.setOnClickListener { viewModel.addressClicked() }
            mapLocationView.setOnClickListener { viewModel.mapLocationCLicked() }

            saveButton.setOnClickListener { viewModel.saveClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.lastUpdatedText.observe(this) {
            // A null or empty text sets the row to GONE, so it takes no space; any other text
            // shows the row and fills it.
            if (it.isNullOrEmpty()) {
                binding.lastUpdatedView.visibility = View.GONE
            } else {
                binding.lastUpdatedView.visibility = View.VISIBLE
                binding.lastUpdatedView.text = it
            }
        }

        viewModel.photoState.observe(this) {
            when (it) {
                is VenueEditViewModel.PhotoState.Photo -> {
                    binding.apply {
                        addPhotoView.visibility = View.GONE
                        cover.visibility = View.VISIBLE
                        editPhotoButton.visibility = View.VISIBLE
                    }
                    // With no original URL, photoUrl is decoded as a local file path on the main
                    // thread. With an original URL, that URL becomes a cover-sized thumbnail URL
                    // that Glide loads into the same view.
                    if (it.originalPhotoUrl.isNullOrEmpty()) {
                        binding.cover.setImageBitmap(BitmapFactory.decodeFile(it.photoUrl))
                    } else {
                        GlideModule.load(this, ThumbnailsUtils.getThumbnailCoverUrl(this, it.originalPhotoUrl), binding.cover)
                    }
                }
                VenueEditViewModel.PhotoState.NoPhoto -> {
                    binding.apply {
                        addPhotoView.visibility = View.VISIBLE
                        // INVISIBLE hides the cover but keeps its space in the layout, while the
                        // edit button is removed with GONE.
                        cover.visibility = View.INVISIBLE
                        editPhotoButton.visibility = View.GONE
                    }
                }
            }
        }

        viewModel.nameText.observe(this) {
            // Only update when different, so typing doesn't reset the cursor
            if (binding.nameInput.text != it) {
                binding.nameInput.setText(it)
                // Moves the cursor to the end of the new text, or to position 0 when the value is
                // null.
                binding.nameInput.setSelection(it?.length ?: 0)
            }
        }

        viewModel.addressText.observe(this) {
            binding.addressView.text = it
        }

        viewModel.saveButtonEnabled.observe(this) {
            binding.saveButton.isEnabled = it
        }
    }
}
