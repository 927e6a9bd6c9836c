package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

/**
 * Each call forwards to onEnableOnlineBookingClick on the viewModel given at construction.
 */
private class ProfileContentEnableOnlineBookingAction(private val viewModel: ProfileRedesignViewModel) : () -> Unit {
    override fun invoke() = viewModel.onEnableOnlineBookingClick()
}
