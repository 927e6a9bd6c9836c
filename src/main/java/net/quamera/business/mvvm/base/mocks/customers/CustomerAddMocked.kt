/*
 * Supplies fixed customer data and mock setups for tests of the customer-add view model. The
 * extension functions install fake behaviour on the request, cache, utils and legacy-result
 * resolvers. Each of them returns its receiver through apply, so setups can be chained. The same
 * constants feed the fill helpers that type into the view model and the expected CustomerParams
 * builders, so a test can compare what the view model sends with
 * mockCustomerParamsForSimplifiedMode or mockCustomerParamsForFullMode. The full-mode fill runs
 * after mockBirthdayResult is installed, because the expected full-mode params carry a birthday
 * and no other step here enters one.
 */
package net.quamera.business.mvvm.base.mocks.customers

import java.util.Calendar

import android.app.Activity
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.response.business.customers.CustomerExistingToMergeResponse
import net.quamera.business.lib.connection.response.business.customers.CustomersExistingThinResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.customers.CustomerBookingState
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.utils.DateFormatUtils

object CustomerAddMocked {

    const val FIRST_NAME = "John"
    const val LAST_NAME = "Doe"
    const val NAME = "$FIRST_NAME $LAST_NAME"

    const val PHONE_PREFIX = "+48"
    const val PHONE_BASE = "500100200"
    const val PHONE = "$PHONE_PREFIX$PHONE_BASE"
    const val PHONE_INVALID = "1234"
    const val API_ERROR_PHONE = "Invalid phone number"

    const val EMAIL = "john.doe@mail.example"
    const val EMAIL_INVALID = "john.doe mail.example"
    const val API_ERROR_EMAIL = "Enter a valid email address."

    /**
     * Fixed at midnight on the first day with milliseconds cleared, so formatting it as a date and
     * comparing it gives stable results; getInstance uses the default time zone and locale.
     */
    val BIRTHDAY: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2025)
        set(Calendar.MONTH, 0)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    const val ALLERGENS = "milk"

    const val INTERNAL_NOTE = "likes talking about music"

    const val TAX_ID = "543345653"
    const val TAX_ID_INVALID = "543!345!653"

    private const val LOCATION_ADDRESS = "Testowa"
    private const val LOCATION_ADDRESS2 = "1/2"
    private const val LOCATION_CITY = "Warszawa"
    private const val LOCATION_ZIP_CODE = "00-001"
    val LOCATION = Location(
        address = LOCATION_ADDRESS,
        address2 = LOCATION_ADDRESS2,
        city = LOCATION_CITY,
        zipCode = LOCATION_ZIP_CODE,
    )
    /**
     * Joins the four private parts with ", ", giving "Testowa, 1/2, Warszawa, 00-001" for
     * LOCATION.
     */
    const val LOCATION_FORMATTED = "$LOCATION_ADDRESS, $LOCATION_ADDRESS2, $LOCATION_CITY, $LOCATION_ZIP_CODE"

    val AGREEMENTS = listOf(
        Agreement(name = "web_communication_agreement", value = true),
        Agreement(name = "processing_consent", value = true)
    )

    private const val VISIBLE_DELAY_TILL = "2025-01-01T02:00"

    /**
     * Registers a single fake CustomerRequest. The get and getBookings calls throw
     * ShouldNotBeCalledException, so any test whose flow reaches them fails. Each flag chooses a
     * response code through HttpStatusUtils.getStatus. For example, putCustomerWithError = true
     * makes put return an error status while still carrying the same detailed customer body.
     */
    fun MockRequestsResolver.mockCustomerRequests(
        postCustomerErrors: List<Error> = emptyList(),
        postForCustomerExistingToMergeWithError: Boolean = false,
        customersExistingThinWithError: Boolean = false,
        putCustomerWithError: Boolean = false,
    ) = apply {
        mockRequest(
            object : CustomerRequest {
                override fun get(businessId: Int, customerId: Int) = throw ShouldNotBeCalledException()
                // The status becomes an error only when postCustomerErrors is non-empty, and the
                // same list is attached as errors. Passing listOf(mockErrorPhone(true)) therefore
                // fails the post with a not_unique cell_phone error.
                override fun post(businessId: Int, params: CustomerParams) =
                    MockRequestsResolver.SimpleCall(
                        response = MockedCustomerHelper.getCustomerDetailed(fullName = NAME),
                        responseCode = HttpStatusUtils.getStatus(postCustomerErrors.isNotEmpty()),
                        errors = postCustomerErrors,
                    )

                override fun put(businessId: Int, customerId: Int, params: CustomerParams) =
                    MockRequestsResolver.SimpleCall(
                        response = MockedCustomerHelper.getCustomerDetailed(fullName = NAME),
                        responseCode = HttpStatusUtils.getStatus(putCustomerWithError),
                    )

                override fun getBookings(businessId: Int, customerId: Int, page: Int, perPage: Int, state: CustomerBookingState) = throw ShouldNotBeCalledException()

                // Always answers with a list of exactly one thin customer, whatever phone or email
                // is passed, even when the flag selects an error status.
                override fun getCustomersExistingThin(businessId: Int, phone: String?, email: String?) =
                    MockRequestsResolver.SimpleCall(
                        response = CustomersExistingThinResponse(customers = listOf(MockedCustomerHelper.getCustomerThin())),
                        responseCode = HttpStatusUtils.getStatus(customersExistingThinWithError),
                    )

                // Unlike post and put, the existing customer is built with the helper's default
                // arguments and not with fullName = NAME.
                override fun postForCustomerExistingToMerge(businessId: Int, params: CustomerParams) =
                    MockRequestsResolver.SimpleCall(
                        response = CustomerExistingToMergeResponse(
                            existingCustomer = MockedCustomerHelper.getCustomerDetailed()
                        ),
                        responseCode = HttpStatusUtils.getStatus(postForCustomerExistingToMergeWithError),
                    )
            }
        )
    }

    fun MockCacheResolver.mockBusinessDetails(isVisibleInMarketplace: Boolean, hasVisibleDelayTill: Boolean) =
        apply {
            // When hasVisibleDelayTill is false, visibleDelayTill is null and not an empty string.
            businessDetails = BusinessDetails(
                isVisibleInMarketplace = isVisibleInMarketplace,
                visibleDelayTill = if (hasVisibleDelayTill)
                    VISIBLE_DELAY_TILL
                else null,
            )
        }

    fun MockCacheResolver.mockGdprAndApiCountry(isGdpr: Boolean, isGdprAvailableApiCountry: Boolean) = apply {
        mockedConfig = Config(
            isGDPR = isGdpr,
        )
        // Only the two fixed codes are used: "us" when isGdprAvailableApiCountry is true and "br"
        // otherwise.
        mockedApiCountry = if (isGdprAvailableApiCountry)
            "us" else "br"
    }

    /**
     * Each entry reuses the matching constant, so a prefilled value is exactly the text that
     * mockIsEmailOrPhonePattern recognises.
     */
    enum class PrefilledField(val text: String) {
        NAME(CustomerAddMocked.NAME),
        EMAIL(CustomerAddMocked.EMAIL),
        PHONE(CustomerAddMocked.PHONE)
    }

    /**
     * The matching is by exact equality. For example, EMAIL_INVALID, PHONE_INVALID and NAME all
     * match neither pattern, and any other well-formed email or phone also fails to match.
     */
    fun MockUtilsResolver.mockIsEmailOrPhonePattern() = apply {
        isEmailPatternFunction = { it == PrefilledField.EMAIL.text }
        isPhonePatternFunction = { it == PrefilledField.PHONE.text }
    }

    fun MockLegacyResultResolver.mockBirthdayResult() = apply {
        // Only the key "birthday" yields BIRTHDAY; every other key yields null.
        getSerializableFunction = { key: String ->
            when (key) {
                "birthday" -> BIRTHDAY
                else -> null
            }
        }
    }

    fun mockEntryDataObject(mode: CustomerAddViewModel.Mode, prefilledField: PrefilledField? = null) =
        CustomerAddViewModel.EntryDataObject(mode, prefilledField?.text)

    /**
     * Without addNotUniqueCode the code is null, so only field and description identify the error.
     */
    fun mockErrorPhone(addNotUniqueCode: Boolean = false) = Error(
        code = if (addNotUniqueCode) "not_unique" else null,
        field = "cell_phone",
        description = API_ERROR_PHONE
    )

    fun mockErrorEmail(addNotUniqueCode: Boolean = false) = Error(
        code = if (addNotUniqueCode) "not_unique" else null,
        field = "email",
        description = API_ERROR_EMAIL,
    )

    fun mockErrorOther() = Error(
        "name",
    )

    /**
     * Builds the params expected from a simplified-mode submit using the shared constants; invite
     * is passed straight to the constructor.
     */
    fun mockCustomerParamsForSimplifiedMode(invite: Boolean) = CustomerParams(invite = invite).apply {
        cellPhone = PHONE
        firstName = FIRST_NAME
        lastName = LAST_NAME
        email = EMAIL
    }

    /**
     * Extends the simplified params. Any change there also changes the full-mode expectation. The
     * address is split into the same four parts as LOCATION, and both consent flags are true,
     * matching the two AGREEMENTS entries.
     */
    fun mockCustomerParamsForFullMode(invite: Boolean) = mockCustomerParamsForSimplifiedMode(invite).apply {
        // Formatted with FORMAT_ONLY_DATE, so only the date part of BIRTHDAY takes part in the
        // comparison.
        birthday = DateFormatUtils.formatAsString(BIRTHDAY, DateFormatUtils.FORMAT_ONLY_DATE)
        allergens = ALLERGENS
        businessSecretNote = INTERNAL_NOTE
        taxId = TAX_ID
        addressLine1 = LOCATION_ADDRESS
        addressLine2 = LOCATION_ADDRESS2
        city = LOCATION_CITY
        zipcode = LOCATION_ZIP_CODE
        webCommunicationAgreement = true
        processingConsent = true
    }

    /**
     * The !! throws if emailParams has not been set yet, so call this only after the view model
     * has built its inputs.
     */
    fun CustomerAddViewModel.fillInputsWithMockDataForSimplifiedMode() {
        onFirstNameChanged(CustomerAddMocked.FIRST_NAME)
        onLastNameChanged(CustomerAddMocked.LAST_NAME)
        emailParams.value!!.onValueChange.invoke(CustomerAddMocked.EMAIL)
    }

    fun CustomerAddViewModel.fillInputsWithMockDataForFullMode(invalidTaxId: Boolean = false) {
        // The more-details switch is clicked first. The later calls use the allergens, internal
        // note and tax id params, which this click precedes.
        showMoreDetailsSwitchParams.value!!.onClick!!.invoke()
        fillInputsWithMockDataForSimplifiedMode()
        // Delivers an OK result with null data. The value is then read through the
        // getSerializableFunction that mockBirthdayResult installs.
        callLegacyBeBackWithData(86, Activity.RESULT_OK, null)
        allergensParams.value!!.onValueChange.invoke(CustomerAddMocked.ALLERGENS)
        internalNoteParams.value!!.onValueChange.invoke(CustomerAddMocked.INTERNAL_NOTE)
        // With invalidTaxId, the typed value contains "!" separators, so it differs from TAX_ID in
        // mockCustomerParamsForFullMode.
        taxIdParams.value!!.onValueChange.invoke(if (invalidTaxId) CustomerAddMocked.TAX_ID_INVALID else CustomerAddMocked.TAX_ID)
        // The address arrives as an OK exit result carrying LOCATION, whose parts match the
        // address lines expected in the full-mode params.
        beBackWithData(AddressActivity.ExitDataObject(CustomerAddMocked.LOCATION).applyResultOk())
    }
}
