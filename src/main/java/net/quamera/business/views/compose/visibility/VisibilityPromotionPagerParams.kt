/*
 * Describes a promotion pager's state as the page currently shown plus a callback that reports
 * page changes. Each page pairs an icon, a title and a description resource. Pages are looked up
 * by their position in the enum, so entry order defines page order.
 */
package net.quamera.business.views.compose.visibility

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.quamera.business.R

data class VisibilityPromotionPagerParams(
    val currentItem: Item,
    val onItemChanged: (Item) -> Unit,
) {

    enum class Item(
        @DrawableRes
        val iconId: Int,
        @StringRes
        val titleId: Int,
        @StringRes
        val descriptionId: Int,
    ) {
        FIRST(
            iconId = R.drawable.misc_promotion__profile,
            titleId = R.string.visibility_promotion_headline,
            descriptionId = R.string.visibility_promotion_pager_description_1,
        ),
        SECOND(
            iconId = R.drawable.payments_currency_usd,
            titleId = R.string.visibility_promotion_pager_title_2,
            descriptionId = R.string.visibility_promotion_pager_description_2,
        ),
        THIRD(
            iconId = R.drawable.control_show_password_on,
            titleId = R.string.visibility_promotion_pager_title_3,
            descriptionId = R.string.visibility_promotion_pager_description_3,
        ),
        FOURTH(
            iconId = R.drawable.misc_user_check,
            titleId = R.string.visibility_promotion_pager_title_4,
            descriptionId = R.string.visibility_promotion_pager_description_4,
        );

        companion object {
            /**
             * Matches on ordinal, so reordering the entries changes which page an index selects; 2
             * gives THIRD, while any index with no entry, such as -1 or 4, falls back to FIRST.
             */
            fun getByIndex(index: Int) = entries.firstOrNull { it.ordinal == index } ?: FIRST
        }
    }
}
