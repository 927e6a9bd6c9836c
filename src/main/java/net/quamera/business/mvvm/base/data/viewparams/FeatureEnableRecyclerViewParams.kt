/*
 * Bundles the content for a paged feature introduction: three parallel lists of images, titles and
 * descriptions, plus layout values for the content and the tab indicator. The companion factory
 * fills it for no-show protection. It resolves texts and pixel sizes through ResourcesResolver and
 * gives each list three entries in matching order, so index i of every list belongs to page i.
 */
package net.quamera.business.mvvm.base.data.viewparams

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

/**
 * The factory stores pixel sizes in contentMargins, contentElevation and tabLayoutBottomMargin,
 * but puts a raw drawable resource id in contentBackground, so a consumer must resolve that one
 * itself.
 */
class FeatureEnableRecyclerViewParams(
    val images: List<Int>,
    val titles: List<String>,
    val descriptions: List<String>,
    val contentMargins: Int,
    val contentBackground: Int,
    val contentElevation: Int,
    val tabLayoutBottomMargin: Int,
    val tabLayoutAnimationStartOffset: Int,
) {
    companion object {
        /**
         * Passed unchanged as tabLayoutAnimationStartOffset; unlike the other sizes, it is not
         * read from resources.
         */
        private const val TAB_LAYOUT_ANIMATION_START_OFFSET = 700

        /**
         * Creating parameters for the no-show protection feature pager.
         * @param [resourcesResolver]: resolver for the texts, [contentMargins], [contentElevation] and [tabLayoutBottomMargin]
         */
        fun createForNoShowProtections(
            resourcesResolver: ResourcesResolver,
        ): FeatureEnableRecyclerViewParams = FeatureEnableRecyclerViewParams(
            listOf(
                R.drawable.no_show_protection_yellow,
                R.drawable.prepayments_yellow,
                R.drawable.cancellation_fee_yellow
            ),
            listOf(
                resourcesResolver.getString(R.string.pos_no_show_protection_enable_dialog_start_title),
                resourcesResolver.getString(R.string.prepayments),
                resourcesResolver.getString(R.string.pos_transactions_title_deposits)
            ),
            listOf(
                resourcesResolver.getString(R.string.pos_no_show_protection_enable_dialog_prepayments_description),
                resourcesResolver.getString(R.string.pos_no_show_protection_enable_dialog_cancellation_fees_description),
                resourcesResolver.getString(R.string.boost_enable_pager_1_description)
            ),
            resourcesResolver.getDimensionPixelSize(R.dimen.offset_16dp),
            R.drawable.rounded_background_8dp,
            resourcesResolver.getDimensionPixelSize(R.dimen.elevation),
            resourcesResolver.getDimensionPixelSize(R.dimen.offset_20dp),
            TAB_LAYOUT_ANIMATION_START_OFFSET
        )
    }
}
