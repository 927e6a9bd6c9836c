/*
 * Wraps the view model's enable-online-booking handler as a plain no-argument function object.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class ProfileContentEnableOnlineBookingAction(private val viewModel: ProfileRedesignViewModel) : () -> Unit {
    override fun invoke() = viewModel.onEnableOnlineBookingClick()
}
