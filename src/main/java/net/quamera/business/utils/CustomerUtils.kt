package net.quamera.business.utils

import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver

object CustomerUtils {

    /**
     * Params that keep every field of the customer as it is, ready for the edits of a form; a null
     * customer gives empty params. The tax id of the business customer wins over the merged one.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    @JvmOverloads
    fun createCustomerParams(customer: CustomerDetailed?, cacheResolver: CacheResolver? = null): CustomerParams {
        val data = customer?.customerMergedData ?: return CustomerParams()
        return CustomerParams(
            firstName = data.firstName,
            lastName = data.lastName,
            cellPhone = data.cellPhone,
            email = data.email,
            blacklisted = data.blacklisted,
            photo = data.photo?.id,
            businessSecretNote = data.businessSecretNote,
            addressLine1 = data.addressLine1,
            addressLine2 = data.addressLine2,
            birthday = data.birthday,
            allergens = data.allergens,
            discount = data.discount,
            webCommunicationAgreement = data.webCommunicationAgreement,
            processingConsent = data.processingConsent,
            trusted = data.trusted,
            taxId = customer.businessCustomer.taxId ?: data.taxId,
            tags = data.tags,
            city = data.city,
            zipcode = data.zipcode,
            typeData = data.typeData,
        )
    }
}
