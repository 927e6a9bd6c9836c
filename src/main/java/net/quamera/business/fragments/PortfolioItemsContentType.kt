package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioPhotoRow

/**
 * The index must lie within items, because the lookup throws for a bad index even though null is
 * returned.
 */
class PortfolioItemsContentType(private val items: List<PortfolioPhotoRow>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Rows have no content type; the row is still read from the list.
        items[index]
        return null
    }
}
