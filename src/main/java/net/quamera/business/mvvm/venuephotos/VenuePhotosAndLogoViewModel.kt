/*
 * A hub screen opens the logo, cover photo, portfolio and venue photos screens. It gathers from
 * their returned results whether the logo or the cover changed. The flags build up in
 * beBackWithData as each screen returns, and backPressed hands both to the caller.
 */
package net.quamera.business.mvvm.venuephotos

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class VenuePhotosAndLogoViewModel(data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<VenuePhotosAndLogoViewModel.EntryDataObject>(resolvers) {

    /**
     * Both flags start false and are only ever turned on here, never cleared.
     */
    private var logoChanged = false
    private var coverChanged = false

    override fun beBackWithData(data: CommonExitDataObject) {
        // Each returning screen can only set its flag, so an earlier change is kept after a later
        // result that is not OK. Cover and venue-photo screens share one flag.
        when (data) {
            is LogoViewModel.ExitDataObject -> {
                logoChanged = logoChanged || data.isResultOk()
            }
            is CoverPhotoViewModel.ExitDataObject -> {
                coverChanged = coverChanged || data.isResultOk()
            }
            is VenuePhotosViewModel.ExitDataObject -> {
                coverChanged = coverChanged || data.isResultOk()
            }
        }
    }

    override fun backPressed() {
        // Back always finishes with both flags, even when neither changed.
        finishWithResult(ExitDataObject(logoChanged,  coverChanged))
    }

    fun onLogoClicked() {
        navigateTo(LogoViewModel.EntryDataObject())
    }

    fun onCoverPhotoClicked() {
        navigateTo(CoverPhotoViewModel.EntryDataObject())
    }

    fun onPortfolioClicked() {
        // No branch in beBackWithData matches a portfolio result, so returning from it changes
        // neither flag.
        navigateTo(PortfolioViewModel.EntryDataObject())
    }

    fun onVenuePhotosClicked() {
        navigateTo(VenuePhotosViewModel.EntryDataObject())
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VENUE_PHOTOS_AND_LOGO)

    class ExitDataObject(val logoChanged: Boolean, val coverChanged: Boolean) : BaseExitDataObject()
}
