/*
 * Holds fixed email strings for onboarding public-email mocks and builds an entry object from the
 * owner and public addresses; PUBLIC_EMAIL_INVALID is not used there.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.mvvm.onboarding.OnBoardingPublicEmailViewModel

object OnBoardingPublicEmailMocked {

    const val OWNER_EMAIL = "owner@mail.example"
    const val PUBLIC_EMAIL = "public@mail.example"
    const val PUBLIC_EMAIL_INVALID = "public@invalid"

    fun getEntryDataObject() = OnBoardingPublicEmailViewModel.EntryDataObject(
        ownerEmail = OWNER_EMAIL,
        publicEmail = PUBLIC_EMAIL,
    )
}
