/*
 * Draws one portfolio photo row for each lazy-list index. It looks the row up in the list it was
 * built with and gives it 16dp side padding and 4dp vertical padding.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioPhotoRow

class PortfolioItemsContent(
    private val items: List<PortfolioPhotoRow>,
    private val fragment: ProfileRedesignFragment
) {
    /**
     * index must be within the bounds of items, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The fragment is the receiver here so that PortfolioPhotosRow resolves against it.
        with(fragment) {
            PortfolioPhotosRow(
                row = items[index],
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
            )
        }
    }
}
