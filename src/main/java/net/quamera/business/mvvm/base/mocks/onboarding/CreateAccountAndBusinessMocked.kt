/*
 * Supplies fixed agreement data and a helper that registers a fake BusinessAgreementsRequest with
 * a MockRequestsResolver, so account and business creation screens can load and save agreements
 * without a server. The helper's two flags go to HttpStatusUtils.getStatus to set each response's
 * status, one for reads and one for the update. Every call answers with fresh copies of the chosen
 * agreement list.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.business.lib.connection.response.business.AgreementsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessAgreements
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object CreateAccountAndBusinessMocked {

    val AGREEMENTS = listOf(
        Agreement(
            name = "web_communication_agreement",
            required = true,
            value = false,
            title = "Web title",
            description = "Web description"
        ),
        Agreement(
            name = "processing_consent",
            required = false,
            value = true,
            title = "Processing title",
            description = "Processing description"
        )
    )

    val SMS_AGREEMENT = Agreement(
        name = "receiving_messages_consent",
        required = false,
        value = false,
        title = "SMS title",
        description = "SMS description"
    )

    /**
     * Adding an element to a list gives a new list, so AGREEMENTS stays at two items and this one
     * has three, with the SMS consent last.
     */
    val AGREEMENTS_WITH_SMS = AGREEMENTS + SMS_AGREEMENT

    /**
     * Returns the resolver itself through apply so further mocks can be chained; pass
     * AGREEMENTS_WITH_SMS as agreements to include the SMS consent.
     */
    fun MockRequestsResolver.mockAgreementsForCreateAccountAndBusiness(
        getAgreementsError: Boolean = false,
        updateAgreementsError: Boolean = false,
        agreements: List<Agreement> = AGREEMENTS,
    ) = apply {
        mockRequest(object : BusinessAgreementsRequest {
            override fun getWithoutBusiness(): Call<AgreementsResponse> =
                MockRequestsResolver.SimpleCall(
                    AgreementsResponse(agreements.copyAgreements()),
                    HttpStatusUtils.getStatus(getAgreementsError)
                )

            // Ignores businessId and answers exactly like getWithoutBusiness, both following
            // getAgreementsError.
            override fun get(businessId: Int) =
                MockRequestsResolver.SimpleCall(
                    AgreementsResponse(agreements.copyAgreements()),
                    HttpStatusUtils.getStatus(getAgreementsError)
                )

            // The posted businessAgreements are ignored; the response echoes the configured list
            // and only updateAgreementsError affects it.
            override fun put(
                businessId: Int,
                businessAgreements: BusinessAgreements,
            ) =
                MockRequestsResolver.SimpleCall(
                    AgreementsResponse(agreements.copyAgreements()),
                    HttpStatusUtils.getStatus(updateAgreementsError)
                )
        })
    }

    /**
     * Builds new Agreement instances on each call, so responses never hand out the shared objects
     * held in AGREEMENTS or SMS_AGREEMENT.
     */
    private fun List<Agreement>.copyAgreements() = map { agreement ->
        with(agreement) {
            Agreement(
                name = name,
                required = required,
                title = title,
                description = description,
                value = value,
            )
        }
    }
}
