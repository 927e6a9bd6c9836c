/*
 * Stubs the resource permission-overrides request on a MockRequestsResolver for staffer tests.
 * getDefault always returns the same defaults for three levels, and get returns whatever the
 * caller passed as currentPermissionsOverride. put accepts any body and answers with an empty
 * response.
 */
package net.quamera.business.mvvm.base.mocks.staffers

import net.quamera.business.lib.connection.request.business.resources.ResourcePermissionOverridesRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.resources.ResourcePermissionOverridesDefaultResponse
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object StafferPermissionsOverrideMocked {

    fun MockRequestsResolver.mockPermissionsOverride(
        currentPermissionsOverride: PermissionOverrides? = null,
    ): MockRequestsResolver = apply {
        mockRequest(
            object : ResourcePermissionOverridesRequest {
                override fun getDefault(
                    businessId: Int
                ) = SimpleCall(
                    response = ResourcePermissionOverridesDefaultResponse(
                        advanced = PermissionOverrides(
                            clientInfo = false,
                        ),
                        basic = PermissionOverrides(
                            allCalendars = true,
                            checkout = true,
                        ),
                        reception = PermissionOverrides(
                            allCalendars = true,
                            checkout = true,
                        ),
                    ),
                )

                // With the default argument, the response is null.
                override fun get(
                    businessId: Int,
                    resourceId: Int,
                ) = SimpleCall(
                    response = currentPermissionsOverride,
                )

                // Discards the submitted overrides, so a later get still returns
                // currentPermissionsOverride.
                override fun put(
                    businessId: Int,
                    resourceId: Int,
                    permissionOverrides: PermissionOverrides,
                ) = SimpleCall(
                    response = EmptyResponse(),
                )
            }
        )
    }
}
