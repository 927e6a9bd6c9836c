/*
 * Wraps a staffer Resource for a basic listing, either alone (Normal) or paired with a
 * customPosition string; both expose it through staffer.
 */
package net.quamera.business.utils.views

import net.quamera.business.lib.data.resources.Resource

sealed class StafferForListingBasicParams {
    abstract val staffer: Resource

    data class Normal(
        override val staffer: Resource
    ) : StafferForListingBasicParams()

    data class WithCustomPosition(
        override val staffer: Resource,
        val customPosition: String
    ) : StafferForListingBasicParams()
}
