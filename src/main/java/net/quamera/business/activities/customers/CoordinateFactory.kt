/*
 * Wraps the Coordinate constructor as a two-argument function object taking latitude, then
 * longitude.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.cust.Coordinate

private object CoordinateFactory : (Double, Double) -> Coordinate {
    override fun invoke(latitude: Double, longitude: Double): Coordinate = Coordinate(latitude, longitude)
}
