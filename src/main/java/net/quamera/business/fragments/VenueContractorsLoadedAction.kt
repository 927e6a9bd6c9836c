/*
 * When invoked, hides the venue contractors loader and hands the fragment's venueContractors list
 * to its adapter.
 */
package net.quamera.business.fragments

import android.view.View

internal class VenueContractorsLoadedAction(private val fragment: ProfileFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.venueContractorsLoader.visibility = View.GONE
        // Does nothing when the adapter is null.
        fragment.venueContractorsAdapter?.setItems(fragment.venueContractors)
    }
}
