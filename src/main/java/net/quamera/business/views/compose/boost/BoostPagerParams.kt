/*
 * Holds the state of a three-page boost pager: the current Item, the button shown with it and the
 * callback for page changes. Item ties each page index to its image, title and description
 * resources, and create decides button visibility from the landing page URL.
 */
package net.quamera.business.views.compose.boost

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.quamera.business.R
import net.quamera.common.ui.utils.ClickableItem

data class BoostPagerParams(
    val currentItem: Item,
    val button: ClickableItem,
    val onItemChanged: (Item) -> Unit
) {

    enum class Item(val index: Int, @DrawableRes val imageId: Int, @StringRes val titleId: Int, @StringRes val descriptionId: Int) {
        FIRST(
            index = 0,
            imageId = R.drawable.boost_pager_1,
            titleId = R.string.boost_pager_title_1,
            descriptionId = R.string.boost_pager_description_1
        ),

        SECOND(
            index = 1,
            imageId = R.drawable.boost_pager_2,
            titleId = R.string.boost_pager_title_2,
            descriptionId = R.string.boost_pager_description_2
        ),

        THIRD(
            index = 2,
            imageId = R.drawable.boost_pager_3,
            titleId = R.string.boost_pager_title_3,
            descriptionId = R.string.boost_pager_description_3
        );

        companion object {
            /**
             * Maps a pager position back to its Item; an unknown index such as 5 or -1 falls back
             * to FIRST instead of throwing.
             */
            fun getByIndex(index: Int): Item {
                return Item.entries.firstOrNull { it.index == index } ?: FIRST
            }
        }
    }

    companion object {
        /**
         * landingPageUrl is not stored; a null or empty value gives ClickableItem.Hide, and any
         * other value gives Show with onButtonClicked.
         */
        fun create(currentItem: Item, landingPageUrl: String?, onButtonClicked: () -> Unit, onItemChanged: (Item) -> Unit) =
            BoostPagerParams(
                currentItem = currentItem,
                button = if (landingPageUrl.isNullOrEmpty()) ClickableItem.Hide else ClickableItem.Show(onButtonClicked),
                onItemChanged = onItemChanged
            )
    }
}
