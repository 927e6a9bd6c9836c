/*
 * Pairs an optional service with its list of resources in a data holder that compares by value.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.resources.Resource

data class OnBoardingServiceParams(
    val service: Service?,
    val resources: List<Resource>
)
