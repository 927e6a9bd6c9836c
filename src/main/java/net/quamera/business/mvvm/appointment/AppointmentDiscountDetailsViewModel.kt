/*
 * Turns the subbookings handed in on entry into discount rows for the view. Only subbookings whose
 * discount is set are kept. Each one is mapped to display params holding a title, the discounted
 * price, the regular price and a discount description, and the list is posted to items. If no
 * subbooking has a discount, the screen closes at once through backPressed, which finishes with an
 * empty exit object. Prices are formatted through the cached currency, so the discounted price and
 * discount amount are null when no currency is cached.
 */
package net.quamera.business.mvvm.appointment

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.appointment.AppointmentSubbookingDiscountView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class AppointmentDiscountDetailsViewModel : BaseViewModel<AppointmentDiscountDetailsViewModel.EntryDataObject>() {

    val items = MutableLiveData<ArrayList<AppointmentSubbookingDiscountView.Params>>()

    override fun start(data: EntryDataObject) {
        // gathering subbookings with discount
        val items = ArrayList<AppointmentSubbookingDiscountView.Params>()
        // A null subbookings list yields no rows rather than an error, and the empty check below
        // then closes the screen.
        data.subbookings?.filter {
            it.discount != null
        }?.forEach {
            items.add(createParamsFromSubbooking(it))
        }
        this.items.postValue(items)

        // With no discounted subbookings there is nothing to show, so the screen finishes right
        // away.
        if (items.isEmpty()) {
            backPressed()
        }
    }

    private fun createParamsFromSubbooking(subbookingDetails: SubbookingDetails): AppointmentSubbookingDiscountView.Params {
        // When add-ons exist, the service name is joined with the add-ons label in the
        // BRACKETS_WITH_SPACE format; otherwise the bare service name is used, which may be null.
        val title: String?
        if (!subbookingDetails.addOns.isNullOrEmpty()) {
            title = StringUtils.format2Values(
                subbookingDetails.bookingService?.name,
                resourcesResolver.getString(R.string.add_ons_duration_including),
                StringUtils.Format2Values.BRACKETS_WITH_SPACE
            )
        } else {
            title = subbookingDetails.bookingService?.name
        }

        val currency = cacheResolver.getCurrency()
        // The discount's unformatted price is the price shown for the row, formatted by the cached
        // currency.
        val price: String? = currency?.parseDouble(subbookingDetails.discount?.priceUnformatted)
        // servicePrice is used as given and is not passed through the currency formatter, unlike
        // the discounted price.
        val regularPrice: String? = StringUtils.format2Values(
            resourcesResolver.getString(R.string.regular_price),
            subbookingDetails.servicePrice,
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
        val discountDescription: String?
        if (subbookingDetails.discount != null) {
            val discountValue: String? = StringUtils.format2Values(
                    subbookingDetails.discount?.discountType,
                    subbookingDetails.discount?.discount,
                    StringUtils.Format2Values.BRACKETS_WITH_SPACE
                )
            // The amount is negated so it reads as a deduction, and a null amount becomes zero
            // first; for example 5.0 is formatted as -5.0.
            val discountAmount: String? = currency?.parseDouble(
                -DoubleUtils.zeroIfNull(subbookingDetails.discount?.discountAmount)
            )
            discountDescription = StringUtils.format2Values(
                discountValue,
                discountAmount,
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            discountDescription = null
        }

        return AppointmentSubbookingDiscountView.Params(
            serviceName = title,
            price = price,
            promotion = discountDescription,
            regularPrice = regularPrice
        )
    }

    /**
     * The exit object carries no result data, so callers get nothing back from a back press.
     */
    override fun backPressed() = finishWithResult(ExitDataObject())

    class EntryDataObject(val subbookings: ArrayList<SubbookingDetails>?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_DISCOUNT_DETAILS)

    class ExitDataObject : BaseExitDataObject()
}
