/*
 * Composable content for the settings section that holds the packages tile and, depending on an
 * experiment variant string, the memberships block. The column puts memberships above the packages
 * tile for "variant_A" and below it for "variant_B". For any other value, including null,
 * memberships is left out, and the checks are exact string matches. Tapping the packages tile
 * reports a click event and then opens a fake-door dialog that points at the packages URL.
 */
package net.quamera.business.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.views.createForSettingsTile
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams

private class PackagesAndMembershipsContent(
    private val packagesAndMembershipsExperimentVariant: String?,
    private val activity: SettingsActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // Variant A shows memberships above the packages tile
            if (packagesAndMembershipsExperimentVariant == "variant_A") {
                activity.Memberships()
            }

            // createForSettingsTile takes, in order, the title, the description, the icon, a false
            // flag and the resources resolver. The trailing lambda is the tile's click handler.
            ListingBasic(
                params = ListingBasicParams.createForSettingsTile(
                    R.string.packages,
                    R.string.business_settings_packages_description,
                    R.drawable.packages,
                    false,
                    activity.resourcesResolver,
                ) {
                    with(activity) {
                        reportNextClickedActionEvent(categoryName = BizSettingsCategoryName.PACKAGES)
                        // The dialog gets the same PACKAGES category as the click event above, so
                        // both analytics records carry one category.
                        showFakeDoorFeatureDialog(
                            headerId = R.string.packages_info_title,
                            paragraphId = R.string.packages_info_description,
                            categoryName = BizSettingsCategoryName.PACKAGES,
                            url = UrlHelper.getPackagesUrl(),
                        )
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // Variant B shows memberships below the packages tile
            if (packagesAndMembershipsExperimentVariant == "variant_B") {
                activity.Memberships()
            }
        }

    }

}
