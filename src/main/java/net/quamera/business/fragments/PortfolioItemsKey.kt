/*
 * Turns a lazy-list index into an item key by passing the index and that row to the given key
 * function.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioPhotoRow

class PortfolioItemsKey(
    private val key: (index: Int, item: PortfolioPhotoRow) -> Any,
    private val items: List<PortfolioPhotoRow>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
