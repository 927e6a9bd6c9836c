/*
 * Supplies fixed onboarding data: a list of four service hints and, on request, either four priced
 * services or none. The private name, duration and price constants feed both the hints and the
 * services, so the first hint and the first service share SERVICE_NAME_1. getServices chooses its
 * data with ServicesType, and each call builds new objects.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.business.lib.data.cust.Variant

object MockedOnBoardingServicesHelper {

    private const val SERVICE_NAME_1 = "Haircut"

    private const val SERVICE_NAME_2 = "Manicure"

    private const val SERVICE_NAME_3 = "Manicure & Pedicure"

    private const val SERVICE_NAME_4 = "Manicure & Pedicure Premium"

    private const val DURATION_1 = 30

    private const val DURATION_2 = 60

    private const val DURATION_3 = 90

    private const val DURATION_4 = 120

    /**
     * servicePrice is a literal, not derived from these constants. If a price changes,
     * update its text too, e.g. PRICE_1 = 50.0 pairs with "50,00 zł".
     */
    private const val PRICE_1 = 50.0

    private const val PRICE_2 = 60.0

    private const val PRICE_3 = 100.0

    private const val PRICE_4 = 125.0

    /**
     * Only the first hint reuses a service name constant; the other three hints have no matching
     * service in getServices. Two hints are marked popular and two are not.
     */
    val SERVICE_HINTS = listOf(
        ServiceHint(
            internalName = "haircut",
            name = SERVICE_NAME_1,
            popular = true,
        ),
        ServiceHint(
            internalName = "beard_trim",
            name = "Beard Trim",
            popular = true,
        ),
        ServiceHint(
            internalName = "full_highlight",
            name = "Full Highlight",
            popular = false,
        ),
        ServiceHint(
            internalName = "color",
            name = "Color",
            popular = false,
        ),
    )

    /**
     * Picks which fixture getServices returns: no services, or the four standard ones.
     */
    enum class ServicesType {
        EMPTY, STANDARD,
    }

    /**
     * Callers get a new mutable list on every call, so adding to or removing from it does not
     * change what later calls return.
     */
    fun getServices(servicesType: ServicesType): MutableList<Service> {
        val services = when (servicesType) {
            // EMPTY yields null instead of a list; the return statement turns it into an empty
            // list.
            ServicesType.EMPTY -> null
            // Four services, each with exactly one FIXED_PRICE variant. Durations rise in steps of
            // 30, from 30 to 120, and the ids 123, 456, 789 and 1013 are not consecutive.
            ServicesType.STANDARD -> mutableListOf(
                Service(
                    id = 123,
                    name = SERVICE_NAME_1,
                    variants = mutableListOf(
                        Variant(
                            duration = DURATION_1,
                            price = PRICE_1,
                            type = VariantType.FIXED_PRICE
                        )
                    ),
                    servicePrice = "50,00 zł"
                ),
                Service(
                    id = 456,
                    name = SERVICE_NAME_2,
                    variants = mutableListOf(
                        Variant(
                            duration = DURATION_2,
                            price = PRICE_2,
                            type = VariantType.FIXED_PRICE
                        )
                    ),
                    servicePrice = "60,00 zł"
                ),
                Service(
                    id = 789,
                    name = SERVICE_NAME_3,
                    variants = mutableListOf(
                        Variant(
                            duration = DURATION_3,
                            price = PRICE_3,
                            type = VariantType.FIXED_PRICE
                        )
                    ),
                    servicePrice = "100,00 zł"
                ),
                Service(
                    id = 1013,
                    name = SERVICE_NAME_4,
                    variants = mutableListOf(
                        Variant(
                            duration = DURATION_4,
                            price = PRICE_4,
                            type = VariantType.FIXED_PRICE
                        )
                    ),
                    servicePrice = "125,00 zł"
                )
            )
        }
        // orEmpty maps the null from EMPTY to an empty list, and toMutableList copies the result.
        // For example, EMPTY returns a MutableList of size 0, and STANDARD returns a new list of
        // size 4.
        return services.orEmpty().toMutableList()
    }
}
