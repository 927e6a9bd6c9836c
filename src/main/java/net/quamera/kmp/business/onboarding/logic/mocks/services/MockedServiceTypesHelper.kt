/*
 * Supplies fixed service-type data: a flat list of suggestions, a one-entry alternative list, and
 * service types grouped under labels. Each call builds its lists anew through listOf or
 * listOfNotNull, so callers do not share results.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.services

import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.IdAndName
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceTypeGroup

object MockedServiceTypesHelper {

    fun getServiceTypeSuggestions() = listOf(
        IdAndName(id = 0, name = "Manicure / Acrylic Manicure"),
        IdAndName(id = 1, name = "Manicure / Hybrid Manicure"),
        IdAndName(id = 2, name = "Manicure / Gel Manicure"),
        IdAndName(id = 3, name = "Manicure / Fill Ins"),
        IdAndName(id = 4, name = "Manicure / Titanium Manicure")
    )

    /**
     * The single alternative carries only a name, so its id is whatever IdAndName defaults to.
     */
    fun getServiceTypeAlternativeSuggestions() = listOf(
        IdAndName(name = "Unassigned")
    )

    /**
     * With withQuery true the Face group becomes null and listOfNotNull drops it, so the result
     * holds only Hair with ids 0 to 5. With false it holds Hair then Face, ids 0 to 6 with no
     * repeats.
     */
    fun getServiceTypes(withQuery: Boolean) = listOfNotNull(
            ServiceTypeGroup(
                label = "Hair",
                serviceTypes = listOf(
                    IdAndName(id = 0, name = "Beard care"),
                    IdAndName(id = 1, name = "Beard coloring"),
                    IdAndName(id = 2, name = "Beard dye"),
                    IdAndName(id = 3, name = "Beard grooming"),
                    IdAndName(id = 4, name = "Beard maintenance"),
                    IdAndName(id = 5, name = "Beard Shaping"),
                )
            ),
        if (!withQuery) {
            ServiceTypeGroup(
                label = "Face",
                serviceTypes = listOf(
                    IdAndName(id = 6, name = "Eyebrow Shaping")
                )
            )
        } else {
            null
        },
    )


}
