/*
 * Works as the add-item menu of POS checkout. start stores the customer data and shows products
 * only for the PRO package, and each click handler opens one sub-screen. When a sub-screen
 * returns, beBackWithData turns its exit object into this screen's ExitDataObject, fills the one
 * matching selection, marks it OK and finishes. Back press finishes with an empty exit object that
 * is not marked OK.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.lib.data.business.BusinessPackage
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddItemViewModel : BasePosCheckoutCommoditiesViewModel<PosCheckoutAddItemViewModel.EntryDataObject>() {
    /**
     * These three fields are set only in start and are only read by onAppointmentsClicked, which
     * forwards them.
     */
    private var customerId: Int? = null
    private var customerName: String? = null
    private var appointmentSelected: Boolean = false

    /**
     * Posts true only when the cached business details report the PRO package. If the details are
     * null, the comparison yields false.
     */
    val productsVisible = MutableLiveData<Boolean>()

    /**
     * Each branch finishes only when the sub-screen returned a non-null selection. If the
     * selection is null, or the exit type is not one of these five, this screen stays open.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is PosCheckoutAddAppointmentViewModel.ExitDataObject -> {
                data.bookingSelected?.let { booking ->
                    finishWithResult(
                        ExitDataObject(bookingSelected = booking).applyResultOk()
                    )
                }
            }
            is PosCheckoutAddCommodityViewModel.ExitDataObject -> {
                // The warehouse is passed on as given, so it can be null while the commodity is
                // set.
                data.commoditySelected?.let { commodity ->
                    finishWithResult(
                        ExitDataObject(
                            commoditySelected = commodity,
                            warehouseSelected = data.warehouseSelected
                        ).applyResultOk()
                    )
                }
            }
            is AddOnsListViewModel.ExitDataObject -> {
                // Both values must be present. For example, an add-on with a null quantity
                // finishes nothing.
                data.addOn?.let { addOn ->
                    data.quantity?.let { qty ->
                        finishWithResult(
                            ExitDataObject(
                                addOnSelected = addOn,
                                addOnQuantity = qty
                            ).applyResultOk()
                        )
                    }
                }
            }
            is PosCheckoutAddAmountViewModel.ExitDataObject -> {
                data.customAmount?.let { customAmount ->
                    finishWithResult(
                        ExitDataObject(customAmount = customAmount).applyResultOk()
                    )
                }
            }
            is SelectServiceActivity.ExitDataObject -> {
                data.variant?.let { variant ->
                    finishWithResult(
                        ExitDataObject(serviceVariantSelected = variant).applyResultOk()
                    )
                }
            }
        }
    }

    override fun getExitDataObject(): ExitDataObject = ExitDataObject()

    override fun backPressed() {
        // Unlike the selection paths, this exit object gets no applyResultOk.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        customerId = data.customerId
        customerName = data.customerName
        appointmentSelected = data.appointmentSelected

        productsVisible.postValue(cacheResolver.getBusinessDetails()?.businessPackage == BusinessPackage.PRO)
    }

    fun onAppointmentsClicked() {
        // This relies on start having run first; otherwise it sends nulls and false.
        navigateTo(PosCheckoutAddAppointmentViewModel.EntryDataObject(customerId, customerName, appointmentSelected))
    }

    fun onServicesClicked() {
        navigateTo(
            SelectServiceActivity.EntryDataObject(
                state = SelectServiceActivity.State.OTHER,
                isNewBooking = true
            )
        )
    }

    fun onAddOnsClicked() {
        navigateTo(AddOnsListViewModel.EntryDataObject(state = AddOnsListViewModel.State.SELECT_FOR_CHECKOUT))
    }

    fun onProductsClicked() {
        navigateTo(PosCheckoutAddCommodityViewModel.EntryDataObject())
    }

    fun onAmountClicked() {
        navigateTo(PosCheckoutAddAmountViewModel.EntryDataObject())
    }

    class EntryDataObject(
        val customerId: Int? = null,
        val customerName: String? = null,
        val appointmentSelected: Boolean
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_ITEM)

    /**
     * Each exit fills at most one group: a booking, a service variant, an add-on with its
     * quantity, a commodity with its warehouse, or a custom amount.
     */
    class ExitDataObject(
        val bookingSelected: MultiBooking? = null,
        val serviceVariantSelected: Variant? = null,
        val addOnSelected: AddOn? = null,
        val addOnQuantity: Int? = null,
        val commoditySelected: Commodity? = null,
        val warehouseSelected: Int? = null,
        val customAmount: Double? = null
    ) : BaseExitDataObject()
}
