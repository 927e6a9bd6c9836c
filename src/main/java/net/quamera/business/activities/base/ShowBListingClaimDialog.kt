/*
 * Function object that passes a BListing and the wrapped activity to
 * NavigationUtilsOld.BListingClaimDialog.startActivity, so each call chooses its listing.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.lib.data.business.blisting.BListing
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowBListingClaimDialog(private val activity: BaseActivity) : (BListing) -> Unit {

    override fun invoke(it: BListing) {
        NavigationUtilsOld.BListingClaimDialog.startActivity(activity as Activity, it)
    }
}
