/*
 * Supplies fixed, in-memory service-type data for mocks: numbered suggestions, a single
 * alternative entry, and grouped service types whose contents depend on a flag.
 */
package net.quamera.business.mvvm.base.mocks.services

import net.quamera.business.lib.data.business.IdAndName
import net.quamera.business.lib.data.business.services.ServiceTypeGroup

object MockedServiceTypesHelper {
    fun getServiceTypeSuggestions() = listOf(
        IdAndName(0, "Manicure / Acrylic Manicure"),
        IdAndName(1, "Manicure / Hybrid Manicure"),
        IdAndName(2, "Manicure / Gel Manicure"),
        IdAndName(3, "Manicure / Fill Ins"),
        IdAndName(4, "Manicure / Titanium Manicure"),
    )

    /**
     * The only alternative has a null id, so consumers of this list must handle an IdAndName
     * without an id.
     */
    fun getServiceTypeAlternativeSuggestions() = listOf(IdAndName(null, "Unassigned"))

    /**
     * When withQuery is true the second element is null and listOfNotNull drops it, leaving only
     * the "Hair" group with ids 0–5. When it is false, both groups are returned, seven types in
     * all.
     */
    fun getServiceTypes(withQuery: Boolean) = listOfNotNull(
        ServiceTypeGroup(
            label = "Hair",
            serviceTypes = listOf(
                IdAndName(0, "Beard care"),
                IdAndName(1, "Beard coloring"),
                IdAndName(2, "Beard dye"),
                IdAndName(3, "Beard grooming"),
                IdAndName(4, "Beard maintenance"),
                IdAndName(5, "Beard Shaping"),
            ),
        ),
        if (withQuery) { null } else {
            // Id 6 continues the Hair numbering, so ids stay unique across both groups.
            ServiceTypeGroup(
                label = "Face",
                serviceTypes = listOf(
                    IdAndName(
                        id = 6,
                        name = "Eyebrow Shaping",
                    ),
                ),
            )
        },
    )
}
