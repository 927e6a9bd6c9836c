/*
 * Provides canned business agreements and a fake BusinessAgreementsRequest for privacy-settings
 * tests. getDefaultAgreements builds a fresh five-entry list on each call, and
 * getAgreementsWithUncheckedSmsConsent derives a variant from it. mockPrivacySettingsRequest makes
 * all three endpoints answer with whichever list the caller passes, and it returns the resolver
 * through apply for chaining.
 */
package net.quamera.business.mvvm.base.mocks.privacy

import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.business.lib.connection.response.business.AgreementsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessAgreements
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object PrivacySettingsMocked {

    /**
     * Two entries are required, and both start checked. The first entry, "Information", is the
     * only one built with information = true, and the two marketing entries start unchecked.
     */
    fun getDefaultAgreements() =
        listOf(
            Agreement(
                name = "Information",
                value = false,
                title = "Marketing Information",
                description = "Description for marketing information",
                required = false,
                information = true
            ),
            Agreement(
                name = "web_communication_agreement",
                value = true,
                title = "Web communication",
                description = "Description for web communication agreement",
                required = true
            ),
            Agreement(
                name = "receiving_messages_consent",
                value = true,
                title = "SMS communication",
                description = "Description for SMS agreement",
                required = true
            ),
            Agreement(
                name = "processing_consent",
                value = true,
                title = "Processing consent",
                description = "Description for processing consent",
                required = false
            ),
            Agreement(
                name = "marketing_agreement",
                value = false,
                title = "Marketing",
                description = "Description for marketing agreement",
                required = false
            ),
        )

    fun getAgreementsWithUncheckedSmsConsent() =
        getDefaultAgreements().map {
            // Only the SMS consent entry is rebuilt, copying every field except value, which
            // becomes false. For example, the default list keeps its five entries and their order,
            // with the third entry now false.
            if (it.name == "receiving_messages_consent") {
                Agreement(
                    name = it.name,
                    required = it.required,
                    title = it.title,
                    description = it.description,
                    value = false,
                    information = it.information
                )
            } else {
                // All other entries pass through as the same objects from the freshly built
                // default list.
                it
            }
        }

    /**
     * The agreements default is evaluated on each call, so each mock gets its own default list.
     */
    fun MockRequestsResolver.mockPrivacySettingsRequest(
        isGetError: Boolean = false,
        isPutError: Boolean = false,
        agreements: List<Agreement> = getDefaultAgreements()
    ) = apply {
        mockRequest(
            object : BusinessAgreementsRequest {

                // getWithoutBusiness and get share isGetError, so a test cannot make one fail
                // while the other succeeds.
                override fun getWithoutBusiness() = MockRequestsResolver.SimpleCall(
                    response = AgreementsResponse(businessAgreements = agreements),
                    responseCode = HttpStatusUtils.getStatus(isGetError)
                )

                override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                    response = AgreementsResponse(businessAgreements = agreements),
                    responseCode = HttpStatusUtils.getStatus(isGetError)
                )

                // The submitted businessAgreements are not read: put echoes the configured
                // agreements, and only isPutError changes its status.
                override fun put(businessId: Int, businessAgreements: BusinessAgreements) = MockRequestsResolver.SimpleCall(
                    response = AgreementsResponse(businessAgreements = agreements),
                    responseCode = HttpStatusUtils.getStatus(isPutError)
                )

            }
        )
    }

}
