/*
 * Serializable pair of a renting venue and whether the action happens during setup.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

import net.quamera.business.lib.data.business.venue.RentingVenue

data class JoinOrLeaveVenueParams(
    val rentingVenue: RentingVenue,
    val duringSetup: Boolean
) : Serializable
