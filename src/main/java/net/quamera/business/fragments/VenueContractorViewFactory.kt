/*
 * Acts as a factory function for the small venue contractor referral view. Each invocation
 * inflates a new layout, sizes it as a RecyclerView item and fills its text. It also wires a click
 * that logs an event and then opens the referral screen.
 */
package net.quamera.business.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction

private class VenueContractorViewFactory(
    private val fragment: ProfileFragment
) : () -> View {

    /**
     * Inflating with a null parent and attachToRoot false returns the root unattached, so the
     * layout params have to be set below.
     */
    override fun invoke(): View =
        LayoutInflater.from(fragment.contextActivity).inflate(
            R.layout.view_venue_contractor_referral_small, null, false
        ).apply {
            layoutParams = RecyclerView.LayoutParams(
                fragment.smallItemWidth,
                fragment.venueContractorItemHeight
            )
            // The fragment builds the label from the template string and the business details that
            // the application loads for the activity context.
            findViewById<TextView>(R.id.textView).text =
                fragment.getReferralText(
                    R.string.new_referral_menu_button_template,
                    QuameraApplication.getBusinessDetails(fragment.contextActivity)
                )
            setOnClickListener {
                fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REFERRAL_CLICKED)
                fragment.navigateTo(ReferralViewModel.EntryDataObject())
            }
        }
}
