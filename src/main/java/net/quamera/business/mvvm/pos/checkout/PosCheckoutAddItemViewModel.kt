/*
 * Acts as a menu for adding one item to a checkout. start keeps the customer context, and each
 * click handler opens a picker screen. When a picker returns, beBackWithData turns its result into
 * this screen's own ExitDataObject. That object carries one kind of item, plus a warehouse for a
 * commodity or a quantity for an add-on, and is marked with applyResultOk.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosCheckoutAddItemViewModel : BasePosCheckoutCommoditiesViewModel<PosCheckoutAddItemViewModel.EntryDataObject>() {

    class EntryDataObject(
        val customerId: Int? = null,
        val customerName: String? = null,
        val appointmentSelected: Boolean,
        val appointmentsVisible: Boolean = true,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_ITEM)

    class ExitDataObject(
        val bookingSelected: MultiBooking? = null,
        val serviceVariantSelected: Variant? = null,
        val addOnSelected: AddOn? = null,
        val addOnQuantity: Int? = null,
        val commoditySelected: Commodity? = null,
        val warehouseSelected: Int? = null,
        val customAmount: Double? = null,
    ) : BaseExitDataObject()

    /**
     * Customer context copied from the entry data in start and only passed on to the appointment
     * picker in onAppointmentsClicked.
     */
    private var customerId: Int? = null
    private var customerName: String? = null
    private var appointmentSelected = false
    /**
     * Observed by the view to show or hide the appointments option; defaults to true in
     * EntryDataObject.
     */
    val appointmentsVisible = MutableLiveData<Boolean>()

    /**
     * Each branch returns right after finishing. A picker result whose key field is null, or of a
     * type not listed here, falls through without finishing, so this screen stays open for another
     * choice.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PosCheckoutAddAppointmentViewModel.ExitDataObject -> {
                data.bookingSelected?.let { selectedBooking ->
                    finishWithResult(ExitDataObject(bookingSelected = selectedBooking).applyResultOk())
                    return
                }
            }

            is PosCheckoutAddCommodityViewModel.ExitDataObject -> {
                data.commoditySelected?.let { selectedCommodity ->
                    finishWithResult(
                        ExitDataObject(
                            commoditySelected = selectedCommodity,
                            warehouseSelected = data.warehouseSelected,
                        ).applyResultOk()
                    )
                    return
                }
            }

            is AddOnsListViewModel.ExitDataObject -> {
                // An add-on is only sent when both the add-on and its quantity are present; if
                // either is null, nothing happens.
                if (data.addOn != null && data.quantity != null) {
                    finishWithResult(
                        ExitDataObject(
                            addOnSelected = data.addOn,
                            addOnQuantity = data.quantity
                        ).applyResultOk()
                    )
                    return
                }
            }

            is PosCheckoutAddAmountViewModel.ExitDataObject -> {
                data.customAmount?.let { customAmount ->
                    finishWithResult(ExitDataObject(customAmount = customAmount).applyResultOk())
                    return
                }
            }

            is SelectServiceActivity.ExitDataObject -> {
                data.variant?.let { selectedVariant ->
                    finishWithResult(ExitDataObject(serviceVariantSelected = selectedVariant).applyResultOk())
                    return
                }
            }
        }
    }

    /**
     * An empty result with no item set and no applyResultOk.
     */
    override fun getExitDataObject() = ExitDataObject()

    override fun backPressed() {
        // Leaving by back sends an empty result that, unlike those built in beBackWithData, is not
        // marked with applyResultOk.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        customerId = data.customerId
        customerName = data.customerName
        appointmentSelected = data.appointmentSelected
        // postValue hands the value to the main thread, so observers receive it on a later pass
        // rather than during start.
        appointmentsVisible.postValue(data.appointmentsVisible)
    }

    fun onAppointmentsClicked() {
        navigateTo(
            PosCheckoutAddAppointmentViewModel.EntryDataObject(
                customerId,
                customerName,
                appointmentSelected,
            )
        )
    }

    fun onServicesClicked() {
        // Opens the service picker in its OTHER state with combos allowed; the chosen variant
        // comes back through the SelectServiceActivity branch of beBackWithData.
        navigateTo(
            SelectServiceActivity.EntryDataObject(
                state = SelectServiceActivity.State.OTHER,
                withCombo = true,
            )
        )
    }

    fun onAddOnsClicked() {
        navigateTo(
            AddOnsListViewModel.EntryDataObject(
                state = AddOnsListViewModel.State.SELECT_FOR_CHECKOUT
            )
        )
    }

    fun onProductsClicked() {
        navigateTo(PosCheckoutAddCommodityViewModel.EntryDataObject())
    }

    fun onAmountClicked() {
        navigateTo(PosCheckoutAddAmountViewModel.EntryDataObject())
    }

}
