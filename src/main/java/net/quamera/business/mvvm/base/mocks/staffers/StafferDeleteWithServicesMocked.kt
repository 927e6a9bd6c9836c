/*
 * Holds the error payload for a staffer whose deletion is blocked by linked services and combo
 * services, together with the formatted strings tests expect it to render.
 */
package net.quamera.business.mvvm.base.mocks.staffers

import net.quamera.business.lib.data.error.ErrorData
import net.quamera.business.lib.data.error.services.ErrorComboService
import net.quamera.business.lib.data.error.services.ErrorComboServiceVariant
import net.quamera.business.lib.data.error.services.ErrorServiceVariant

object StafferDeleteWithServicesMocked {

    /**
     * Derived from the variant's duration of 90 minutes; the combo variant's 180 minutes gives 3h.
     */
    const val VARIANT_DURATION_FORMATTED = "1h 30min"
    const val COMBO_VARIANT_DURATION_FORMATTED = "3h"
    /**
     * Formatted from the numeric variant price 10.0, while the combo price is already given as a
     * string.
     */
    const val VARIANT_PRICE_FORMATTED = "\$10.00"
    
    val stafferDeletionErrorData = ErrorData(
        // service
        variants = listOf(
            ErrorServiceVariant(
                id = 1,
                name = "Variant Name",
                price = 10.0,
                duration = 90,
            )
        ),
        // combo
        comboServices = listOf(
            ErrorComboService(
                id = 10,
                name = "Combo name",
                price = "\$100.00",
                color = -0x1312D00,
                variants = listOf(
                    ErrorComboServiceVariant(
                        id = 100,
                        duration = 180,
                    ),
                ),
            ),
        ),
        upcomingBookingsCount = 10,
    )
}
