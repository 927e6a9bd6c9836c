/*
 * Shows a business listing from the launching intent as a dialog and hands it back as the activity
 * result when the user claims it. onCreate inflates the binding, reads the listing, then
 * configures views, and this order matters because confViews dereferences the listing. If there is
 * no cover photo but there is a primary category, categories are fetched asynchronously and a
 * dimmed category cover or placeholder is loaded. Otherwise the cover thumbnail is loaded
 * directly.
 */
package net.quamera.business.activities.onboarding

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogBListingClaimBinding
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.data.business.blisting.BListing
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils

/**
 * Dialog showing a business listing with buttons to claim it or cancel.
 */
class BListingClaimDialogActivity : BaseActivity() {

    /**
     * Inflated lazily with no parent on first use in onCreate, so setContentView attaches its
     * root.
     */
    private val binding: DialogBListingClaimBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.dialog_b_listing_claim, null, false) as DialogBListingClaimBinding
    }

    private lateinit var bListing: BListing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        confViews()
    }

    private fun initData() {
        // Requires the intent to carry a BListing under "b_listing"; the non-null cast throws if
        // the extra is missing or of another type.
        bListing = intent.getSerializableExtra("b_listing") as BListing
    }

    /**
     * Configures UI for this Activity.
     */
    private fun confViews() {

        // Clips the cover to the layout's outline, so the loaded image takes that outline's shape.
        binding.coverLayout.clipToOutline = true

        val coverUrl = bListing.coverPhoto
        if (coverUrl.isNullOrEmpty()) {
            // With neither a cover photo nor a primary category, no image is loaded and the cover
            // stays empty.
            if (bListing.primaryCategory != null) {
                requestBusinessCategories()
            }
        } else {
            val imageUrl = ThumbnailsUtils.getThumbnailCoverUrl(this, bListing.coverPhoto)
            GlideModule.load(this, imageUrl, binding.cover)
        }

        binding.name.text = bListing.name
        binding.address.text = BusinessUtils.getAddressFormatted(bListing.location, true, true)

        binding.claim.setOnClickListener {
            val intent = Intent().apply {
                putExtra("b_listing", bListing)
            }
            // Returns the listing with RESULT_OK under the same "b_listing" key it arrived with.
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent)
        }
        binding.cancel.setOnClickListener {
            onBackPressedAction()
        }
    }

    private fun requestBusinessCategories() {
        val request = QuameraApplication.getRetrofit().create(CategoriesRequest::class.java)
        // The response callback posts its work with runOnUiThread because it touches views and
        // shows toasts.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(1, 1000)) { response ->
            this@BListingClaimDialogActivity.runOnUiThread(Runnable {
                if (response == null) {
                    // A null response is ignored, which leaves the cover empty.
                    return@Runnable
                } else if (response.hasException()) {
                    OnBoardingUtils.showErrorToastAndReportEvent(this@BListingClaimDialogActivity, response, "claim_b_listing")
                } else {
                    // Any response without an exception is treated as a CategoriesResponse.
                    val categoriesResponse = response as CategoriesResponse

                    bListing.primaryCategory?.let { primaryCategory ->
                        GlideModule.load(
                            this@BListingClaimDialogActivity,
                            BusinessCategoryUtils.getCoverOrPlaceholderForCategory(primaryCategory, categoriesResponse.categories),
                            binding.cover
                        )
                        // The category image is shown at 40% opacity, while a real cover photo
                        // keeps full opacity.
                        binding.cover.alpha = 0.4f
                    }
                }
            })
        }
    }

}
