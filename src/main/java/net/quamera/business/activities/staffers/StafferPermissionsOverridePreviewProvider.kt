/*
 * Supplies three previews of the permission override screen, each for staffer 1000 whose current
 * access level is STAFF. The selected level is STAFF with the checkout override off, ADVANCED with
 * checkout on, and RECEPTION with checkout on. Each resolver is built inside the
 * StafferPermissionsOverrideMocked scope, so mockPermissionsOverride serves the given
 * PermissionOverrides as the staffer's current overrides. Only checkout is set, so the other
 * PermissionOverrides fields keep their defaults. Which toggle listings appear in each preview
 * depends on how the view model turns these inputs into its nullable flows.
 */
package net.quamera.business.activities.staffers

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.staffers.StafferPermissionsOverrideMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.staffers.StafferPermissionsOverrideViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StafferPermissionsOverridePreviewProvider : BasePreviewProvider<StafferPermissionsOverrideViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StafferPermissionsOverrideViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StafferPermissionsOverrideViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = StafferPermissionsOverrideViewModel.EntryDataObject(
                stafferId = 1000,
                currentAccessLevel = AccessLevel.STAFF,
                selectedAccessLevel = AccessLevel.STAFF,
            ),
            requestsResolver = with(StafferPermissionsOverrideMocked) { MockRequestsResolver().mockPermissionsOverride(
                currentPermissionsOverride = PermissionOverrides(
                    checkout = false,
                ),
            ) },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = StafferPermissionsOverrideViewModel.EntryDataObject(
                stafferId = 1000,
                currentAccessLevel = AccessLevel.STAFF,
                selectedAccessLevel = AccessLevel.ADVANCED,
            ),
            requestsResolver = with(StafferPermissionsOverrideMocked) { MockRequestsResolver().mockPermissionsOverride(
                currentPermissionsOverride = PermissionOverrides(
                    checkout = true,
                ),
            ) }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = StafferPermissionsOverrideViewModel.EntryDataObject(
                stafferId = 1000,
                currentAccessLevel = AccessLevel.STAFF,
                selectedAccessLevel = AccessLevel.RECEPTION,
            ),
            requestsResolver = with(StafferPermissionsOverrideMocked) { MockRequestsResolver().mockPermissionsOverride(
                currentPermissionsOverride = PermissionOverrides(
                    checkout = true,
                ),
            ) }
        ),
    )
}
