package net.quamera.business.activities.customers

import net.quamera.business.lib.data.cust.Coordinate

/**
 * Builds a Coordinate from two doubles, passed in argument order.
 */
private object CoordinateFactory : (Double, Double) -> Coordinate {
    override fun invoke(p1: Double, p2: Double): Coordinate = Coordinate(p1, p2)
}
