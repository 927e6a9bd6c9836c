/*
 * Packs tax, address, hours, portfolio and reviews state into one ExtraState in parameter order,
 * with no checks; it is a suspend operator whose body never suspends.
 */
package net.quamera.business.mvvm.profile

private object ViewStateCombiner {
    suspend operator fun invoke(
        isTaxDefined: Boolean,
        address: String,
        businessHoursAvailable: Boolean,
        portfolio: ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioState,
        reviews: ProfileRedesignViewModel.ProfileRedesignViewState.ReviewsState
    ): ProfileRedesignViewModel.ExtraState {
        return ProfileRedesignViewModel.ExtraState(
            isTaxDefined, address, businessHoursAvailable, portfolio, reviews
        )
    }
}
