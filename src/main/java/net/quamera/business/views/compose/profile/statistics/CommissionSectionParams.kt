/*
 * Bundles commission data with an optional month label and an optional click callback for a
 * commission section.
 */
package net.quamera.business.views.compose.profile.statistics

data class CommissionSectionParams(
    val commissionData: CommissionData,
    val currentMonthLabel: String? = null,
    val onCommissionClicked: (() -> Unit)? = null
) {

    companion object {
        /**
         * Leaves stats, label and callback unset, so only the loading flag varies.
         */
        fun createLoading(isLoading: Boolean = true): CommissionSectionParams =
            CommissionSectionParams(
                commissionData = CommissionData(isLoading = isLoading)
            )
    }
}
