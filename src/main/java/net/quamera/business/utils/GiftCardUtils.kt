/*
 * Builds display text for gift cards: a customer label, an unlimited-expiry check and a
 * length-capped list of selected services. formatServicesLabel matches each selected voucher
 * service against the variants of all services, names it through formatVoucherService, and appends
 * it only while the joined text stays within the cap. It then adds the count of services left out.
 */
package net.quamera.business.utils

import java.util.Calendar
import java.util.Date

import net.quamera.business.R
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils

object GiftCardUtils {

    private const val MAX_SERVICES_LABEL_LENGTH = 72

    /**
     * A far-future instant with all time fields zeroed; isValidTillUnlimited treats any validTill
     * at or after it as unlimited.
     */
    val unlimitedCalendar = Calendar.getInstance().apply {
        set(2099, Calendar.DECEMBER, 31, 0, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }

    fun getGiftCardCustomerNameOrContactInformation(voucherCustomer: VoucherCustomer?): String =
        when {
            voucherCustomer == null -> ""
            // Falls back from full name to cell phone to email, skipping null or empty values; a
            // null email yields an empty string.
            !voucherCustomer.fullName.isNullOrEmpty() ->
                voucherCustomer.fullName.toString()
            !voucherCustomer.cellPhone.isNullOrEmpty() ->
                voucherCustomer.cellPhone.toString()
            else -> voucherCustomer.email ?: ""
        }

    fun isValidTillUnlimited(validTill: Date?): Boolean =
        validTill != null && validTill >= unlimitedCalendar.time

    fun formatServicesLabel(
        selectedServices: List<VoucherService>?,
        allServices: List<Service>?,
        resourcesResolver: ResourcesResolver,
    ): String {
        // Flattened variants of every service, so a voucher service is matched by serviceVariantId
        // whichever service owns the variant.
        val allVariants = allServices?.flatMap { it.variants.orEmpty() }

        val listOfServicesFull = resourcesResolver.getString(R.string.all_services_and_products)
        var listOfServices: String = ""
        var services = 0

        if (!selectedServices.isNullOrEmpty()) {
            for (service in selectedServices) {
                val voucherServiceName = allVariants?.
                    firstOrNull { it.id == service.serviceVariantId }?.
                    service?.
                    name
                    .orEmpty()

                val voucherService = formatVoucherService(service, voucherServiceName)

                val formattedVoucherService =
                    if (listOfServices.isNotEmpty())
                        StringUtils.format2Values(
                            listOfServices,
                            voucherService,
                            StringUtils.Format2Values.COMMA_WITH_SPACE,
                        )
                    else voucherService

                // An overflowing service is skipped but the loop goes on, so a shorter later one
                // can still fit; with names of 40, 40 and 10 characters and a two-character
                // separator, the second is dropped (82 > 72), the third fits, and 1 is left.
                if (formattedVoucherService.length > MAX_SERVICES_LABEL_LENGTH) {
                    // we don't present String bigger than MAX_SERVICES_LABEL_LENGTH so there is no need to make it longer,
                    // that why we don't update listOfServices value cause it will be returned to user
                    continue
                }

                listOfServices = formattedVoucherService
                services++
            }

            // Counts only the skipped services; when none were skipped, the plain list is
            // returned.
            val servicesLeft = selectedServices.size - services
            return if (servicesLeft >= 1) {
                StringUtils.format2Values(
                    listOfServices,
                    servicesLeft.toString(),
                    StringUtils.Format2Values.PLUS_WITH_SPACES,
                )
            } else listOfServices
        }
        // A null or empty selection falls back to the all-services resource string.
        return listOfServicesFull
    }

    private fun formatVoucherService(service: VoucherService, voucherServiceName: String?): String {
        var voucherService: String? = voucherServiceName
        // Joins the voucher name and the variant's service name with a space when both are
        // non-empty, otherwise uses whichever is present, else an empty string.
        if (!service.name.isNullOrEmpty() && voucherService?.isNotEmpty() == true) {
            voucherService = StringUtils.format2Values(
                service.name,
                voucherServiceName,
                StringUtils.Format2Values.SPACE,
            )
        } else if (!service.name.isNullOrEmpty()) {
            voucherService = service.name
        }
        return voucherService.orEmpty()
    }
}
