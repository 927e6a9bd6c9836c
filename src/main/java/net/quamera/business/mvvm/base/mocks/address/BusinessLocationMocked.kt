/*
 * Seeds a MockCacheResolver's businessDetails with one fixed address and coordinates, and returns
 * the resolver through also so that calls can be chained.
 */
package net.quamera.business.mvvm.base.mocks.address

import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver

object BusinessLocationMocked {

    fun MockCacheResolver.mockBusinessLocation(
        withTraveling: Boolean
    ): MockCacheResolver = this.also {
        this.businessDetails = BusinessDetails(
            location = Location(
                address = "200 Sample Street",
                address2 = "Suite 2",
                city = "Chicago",
                coordinate = Coordinate(
                    latitude = 41.0,
                    longitude = -87.0,
                ),
                zipCode = "60654",
            ),
            traveling = Traveling().takeIf { withTraveling },
        )
    }
}
