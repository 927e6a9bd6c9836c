/*
 * Posts an event that opens multiple service selection, titled with the services string and
 * carrying the given service ids.
 */
package net.quamera.business.mvvm.staffers

import net.quamera.business.R
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.common.base.utils.mvvm.postEvent

internal class SelectServicesAction(
    private val model: StafferViewModel,
    private val servicesIds: List<Int>,
) : () -> Unit {
    override fun invoke() {
        // The staffer id is null when the model holds no staffer.
        model.goToSelectMultipleServicesEvent.postEvent(
            SelectMultipleServicesParams(
                model.getString(R.string.services),
                servicesIds,
                false,
                stafferId = model.staffer?.id,
            )
        )
    }
}
