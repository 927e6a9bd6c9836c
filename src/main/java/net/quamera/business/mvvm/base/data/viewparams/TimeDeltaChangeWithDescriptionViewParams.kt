/*
 * Holds a fixed title and description next to a replaceable time-delta editor state.
 * updateTimeDeltaChangeViewParams rebuilds that state through TimeDeltaChangeViewParams.create
 * rather than changing the existing object.
 */
package net.quamera.business.mvvm.base.data.viewparams

import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

class TimeDeltaChangeWithDescriptionViewParams(
    val title: String,
    val description: String,
    var timeDeltaChangeViewParams: TimeDeltaChangeViewParams
) {
    fun updateTimeDeltaChangeViewParams(
        timeDelta: TimeDelta?,
        possibleTimeDeltas: List<TimeDelta>?,
        resourcesResolver: ResourcesResolver
    ) {
        // The field now points to a new object, so any earlier reference to the old params keeps
        // the old values.
        this.timeDeltaChangeViewParams = TimeDeltaChangeViewParams.create(
            timeDelta, possibleTimeDeltas, resourcesResolver
        )
    }
}
