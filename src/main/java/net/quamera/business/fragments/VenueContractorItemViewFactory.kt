/*
 * Produces a new referral item view on each call, inflated without a parent, sized from the
 * fragment's small item width and contractor item height, with referral text and a click that
 * opens the referral screen.
 */
package net.quamera.business.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.mvvm.referral.ReferralViewModel

internal class VenueContractorItemViewFactory(
    private val fragment: ProfileFragment
) : () -> View {

    override fun invoke(): View =
        LayoutInflater.from(fragment.contextActivity).inflate(R.layout.view_venue_contractor_referral_small, null, false)
            .apply {
                // Inflating with a null parent leaves the root without layout params, so
                // RecyclerView params are set here for the list to measure it.
                this.layoutParams = RecyclerView.LayoutParams(fragment.smallItemWidth, fragment.venueContractorItemHeight)
                val textView = findViewById<View>(R.id.textView) as TextView
                textView.text = fragment.getReferralText(R.string.new_referral_menu_button_template, QuameraApplication.getBusinessDetails(fragment.contextActivity))
                setOnClickListener {
                    fragment.navigateTo(ReferralViewModel.EntryDataObject())
                }
            }

}
