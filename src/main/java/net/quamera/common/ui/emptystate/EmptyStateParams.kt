/*
 * Describes an empty-state view as a size mode that carries its texts, plus an illustration kind.
 * Mode and Texts are sealed, so EmptyState can choose size, style and description with exhaustive
 * checks. ImageType holds one drawable for each mode size.
 */
package net.quamera.common.ui.emptystate

import androidx.annotation.DrawableRes
import net.quamera.common.ui.R

/**
 * An illustration with a header and an optional description; the mode sets their size.
 */
data class EmptyStateParams(
    val mode: Mode,
    val imageType: ImageType,
) {
    /**
     * Every variant has a header; only HeaderAndDescription adds a second line.
     */
    sealed interface Texts {
        val header: String

        data class Header(override val header: String) : Texts
        data class HeaderAndDescription(override val header: String, val description: String) : Texts
    }

    /**
     * Each mode carries the texts, so changing the size never drops them; the three modes differ
     * only in their type.
     */
    sealed interface Mode {
        /**
         * EmptyState reads this for both the header and the optional description.
         */
        val texts: Texts

        /**
         * EmptyState draws Small with a 64 dp image, Medium with 96 dp and Large with 160 dp.
         */
        data class Small(override val texts: Texts) : Mode
        data class Medium(override val texts: Texts) : Mode
        data class Large(override val texts: Texts) : Mode
    }

    /**
     * Each image comes in the three mode sizes.
     */
    enum class ImageType(@DrawableRes val small: Int, @DrawableRes val medium: Int, @DrawableRes val large: Int) {
        /**
         * The drawables are in the order small, medium, large, matching the Small, Medium and
         * Large modes.
         */
        Business(R.drawable.empty_state_business_small, R.drawable.empty_state_business_medium, R.drawable.empty_state_business_large),
        Comments(R.drawable.empty_state_comments_small, R.drawable.empty_state_comments_medium, R.drawable.empty_state_comments_large),
        CreditCard(R.drawable.empty_state_credit_card_small, R.drawable.empty_state_credit_card_medium, R.drawable.empty_state_credit_card_large),
        Elements(R.drawable.empty_state_elements_small, R.drawable.empty_state_elements_medium, R.drawable.empty_state_elements_large),
        GiftCard(R.drawable.empty_state_gift_card_small, R.drawable.empty_state_gift_card_medium, R.drawable.empty_state_gift_card_large),
        Localization(R.drawable.empty_state_localization_small, R.drawable.empty_state_localization_medium, R.drawable.empty_state_localization_large),
        MembershipCard(R.drawable.empty_state_membership_card_small, R.drawable.empty_state_membership_card_medium, R.drawable.empty_state_membership_card_large),
        Photos(R.drawable.empty_state_photos_small, R.drawable.empty_state_photos_medium, R.drawable.empty_state_photos_large),
        Receipt(R.drawable.empty_state_receipt_small, R.drawable.empty_state_receipt_medium, R.drawable.empty_state_receipt_large),
        Reviews(R.drawable.empty_state_reviews_small, R.drawable.empty_state_reviews_medium, R.drawable.empty_state_reviews_large),
        Search(R.drawable.empty_state_search_small, R.drawable.empty_state_search_medium, R.drawable.empty_state_search_large),
        Stock(R.drawable.empty_state_stock_small, R.drawable.empty_state_stock_medium, R.drawable.empty_state_stock_large),
    }
}
