/*
 * Builds sample Consent objects and a fake ConsentsRequest whose save call can fail on one chosen
 * field. getConsent wraps a field list that always starts with a required "Siren" string field in
 * a fixed title, HTML info text and disclaimer. getConsentField derives each field's code from its
 * name through StringUtils.format2Values. mockSaveConsentRequest hands an anonymous
 * ConsentsRequest to the resolver. In that object, get throws, and put returns either success or a
 * 400 that ties CONSENT_FIELD_ERROR to errorFieldCode.
 */
package net.quamera.business.mvvm.base.mocks.consents

import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.consents.AllowedConsentAction
import net.quamera.business.lib.data.business.consents.Consent
import net.quamera.business.lib.data.business.consents.ConsentField
import net.quamera.business.lib.data.business.consents.ConsentFieldType
import net.quamera.business.lib.data.business.consents.ConsentParams
import net.quamera.business.lib.data.business.consents.ConsentSuccessIcon
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.utils.StringUtils

object ConsentMocked {
    /**
     * Becomes the description of the field error returned by put, so a check can compare the
     * displayed text with this constant.
     */
    const val CONSENT_FIELD_ERROR = "Siren should consist of 9 digits"

    /**
     * The code joins the name and "code" using the UNDERSCORE format of StringUtils.format2Values,
     * while the field text is the raw name. With the defaults, the result is an optional STRING
     * field.
     */
    private fun getConsentField(
        name: String,
        required: Boolean = false,
        type: ConsentFieldType = ConsentFieldType.STRING
    ) =
        ConsentField(
            code = StringUtils.format2Values(
                value1 = name,
                value2 = "code",
                format = StringUtils.Format2Values.UNDERSCORE
            ),
            text = name,
            required = required,
            type = type
        )

    fun getConsent(
        allowedActions: List<AllowedConsentAction> = listOf(
            AllowedConsentAction.AGREE,
            AllowedConsentAction.ASK_ME_LATER,
        ),
        showBooleanField: Boolean = false,
        showNotRequiredTextField: Boolean = false,
        successIcon: ConsentSuccessIcon = ConsentSuccessIcon.SUCCESS
    ): Consent {
        // The order is fixed: the required Siren field first, then the boolean field, then the
        // optional text field. Each of the last two is added only when its flag is set, so with
        // both flags true the list holds three fields.
        val fields: MutableList<ConsentField> = mutableListOf()
        fields.add(getConsentField("Siren", true))
        if (showBooleanField) {
            fields.add(getConsentField("Marketing agreement", false, ConsentFieldType.BOOLEAN))
        }
        if (showNotRequiredTextField) {
            fields.add(getConsentField("Not required string"))
        }
        // Only allowedActions, fields and successIcon vary between calls. All text is constant,
        // and infoText and disclaimer hold HTML markup with line breaks and links.
        return Consent(
            allowedActions = allowedActions,
            title = "Payment processor update",
            infoText = "We are changing our Payment Processor to Stripe - a leader in payment solutions. This will allow Salonify to:<br><br>" +
                    "<strong>• Offer next business day payouts</strong><br>" +
                    "<strong>• Improve your overall experience</strong><br>" +
                    "<strong>• Simplify how you access Payments within the app</strong><br><br>" +
                    "To make this change, we need your consent to transfer your data to Stripe before <strong>December 31st, 2022</strong>. If you have not agreed by that date, you will no longer have access to Mobile Payments and No-Show Protection.<br>" +
                    "Your data will remain secure and protected throughout the transfer.<br>" +
                    "No need to fill out more forms. We'll take care of everything.<br>" +
                    "To get details click <a href=\"https://stripe.com\">here</a>",
            fields = fields,
            disclaimer = "By clicking “Agree” you accept <a href=\"https://stripe.com\">Stripe Terms and Conditions.</a>",
            successText = "Success",
            successTitle = "Success Title",
            successIcon = successIcon
        )
    }

    fun mockSaveConsentRequest(
        mockRequestsResolver: MockRequestsResolver,
        errorFieldCode: String? = null
    ) {
        mockRequestsResolver.mockRequest(object : ConsentsRequest {
            // Throws on any call. The Nothing return type satisfies the interface without building
            // a response.
            override fun get(id: Int): Nothing {
                throw Exception("Should not be called")
            }

            // When errorFieldCode is null, put answers 200 with no errors. Otherwise it answers
            // 400 with one invalid_field_value Error whose field is errorFieldCode. consentParams
            // is ignored, so passing the Siren field's code makes every save fail whatever the
            // input.
            override fun put(
                id: Int,
                consentParams: ConsentParams
            ): MockRequestsResolver.SimpleCall<EmptyResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    errors = errorFieldCode?.let {
                        listOf(
                            Error(
                                code = "invalid_field_value",
                                field = errorFieldCode,
                                description = CONSENT_FIELD_ERROR
                            )
                        )
                    },
                    responseCode = if (errorFieldCode == null) {
                        200
                    } else {
                        400
                    }
                )
            }
        })
    }
}
