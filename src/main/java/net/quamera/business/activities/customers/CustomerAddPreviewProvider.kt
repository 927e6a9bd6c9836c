/*
 * Builds the Compose preview states for the customer-adding view model. provideValues lists the
 * suppliers, and every one of them comes from the private getMockedSupplier extension on the
 * factory. That helper turns four boolean switches into mocked requests, cache, legacy-result and
 * utils resolvers. It hands these to the factory's getMockedViewModelSupplier together with a
 * viewModelInit lambda, which the filled-form previews use to enter field values into the view
 * model.
 */
package net.quamera.business.activities.customers

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.MockedConstants
import net.quamera.business.mvvm.base.mocks.customers.CustomerAddMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLegacyResultResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Only provideValues is overridden; the base class decides how the returned suppliers are
 * consumed.
 */
internal class CustomerAddPreviewProvider : BasePreviewProvider<CustomerAddViewModel>() {

    /**
     * The second and third suppliers run the same init steps and differ only in the phone and
     * email constants. Phone and email go through the params' onValueChange callbacks via safe
     * calls, so if phoneParams, baseParams or emailParams holds null, that value is silently not
     * entered.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CustomerAddViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> CustomerAddViewModel> {
        // The states in order: empty form, valid filled fields, fields holding error values, privacy
        // agreements off, a non-standard agreements label, and inviting plus agreements off with mocked
        // request errors.
        return sequenceOf(
            factory.getMockedSupplier(
                viewModelInit = { _ ->
                    // nothing more needs to be set
                },
            ),
            factory.getMockedSupplier(
                viewModelInit = { viewModel ->
                    viewModel.onFirstNameChanged(MockedConstants.firstName)
                    viewModel.onLastNameChanged(MockedConstants.lastName)
                    viewModel.phoneParams.value?.baseParams?.onValueChange?.invoke(MockedConstants.phone)
                    viewModel.emailParams.value?.onValueChange?.invoke(MockedConstants.email)
                },
            ),
            factory.getMockedSupplier(
                viewModelInit = { viewModel ->
                    viewModel.onFirstNameChanged(MockedConstants.firstName)
                    viewModel.onLastNameChanged(MockedConstants.lastName)
                    viewModel.phoneParams.value?.baseParams?.onValueChange?.invoke(MockedConstants.errorPhone)
                    viewModel.emailParams.value?.onValueChange?.invoke(MockedConstants.errorEmail)
                },
            ),
            factory.getMockedSupplier(
                privacyAgreementsAvailable = false,
                viewModelInit = { _ -> },
            ),
            // non-standard privacy agreements label
            factory.getMockedSupplier(
                useStandardPrivacyAgreementsLabel = false,
                viewModelInit = { _ -> },
            ),
            // inviting customers not available + agreements disabled + email and phone errors
            factory.getMockedSupplier(
                invitingCustomersAvailable = false,
                privacyAgreementsAvailable = false,
                mockEmailAndPhoneError = true,
                viewModelInit = { _ -> },
            ),
        )
    }

    /**
     * The defaults describe the standard case: inviting on, agreements on, standard label and no
     * request errors. Each preview in provideValues overrides only the switches it needs.
     */
    private fun CommonPreviewProvider<CustomerAddViewModel, Resolvers>.MockedViewModelSupplierFactory.getMockedSupplier(
        invitingCustomersAvailable: Boolean = true,
        privacyAgreementsAvailable: Boolean = true,
        useStandardPrivacyAgreementsLabel: Boolean = true,
        mockEmailAndPhoneError: Boolean = false,
        viewModelInit: (CustomerAddViewModel) -> Unit,
    ): @Composable () -> CustomerAddViewModel {
        // Without mockEmailAndPhoneError the resolver is a bare MockRequestsResolver with nothing
        // mocked on it.
        val requestsResolver = MockRequestsResolver().apply {
            if (mockEmailAndPhoneError) {
                // The with block brings CustomerAddMocked's extensions into scope, and apply makes
                // the new resolver their receiver.
                with(CustomerAddMocked) {
                    // Two mocked errors are registered in one list, one for phone and one for
                    // email, so both fields can fail in the same preview.
                    mockCustomerRequests(
                        listOf(
                            CustomerAddMocked.mockErrorPhone(),
                            CustomerAddMocked.mockErrorEmail(),
                        )
                    )
                }
            }
        }
        // Resolvers not passed here are left to the factory's defaults for
        // getMockedViewModelSupplier.
        return getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            cacheResolver = with(CustomerAddMocked) {
                // The second argument to mockBusinessDetails is fixed to false in every preview.
                // The first gdpr flag is set only when agreements are on and the standard label is
                // used. For example, useStandardPrivacyAgreementsLabel = false with agreements on
                // gives (false, true), while privacyAgreementsAvailable = false gives (false,
                // false) whatever the label flag is.
                MockCacheResolver()
                    .mockBusinessDetails(invitingCustomersAvailable, false)
                    .mockGdprAndApiCountry(
                        privacyAgreementsAvailable && useStandardPrivacyAgreementsLabel,
                        privacyAgreementsAvailable,
                    )
            },
            legacyResultResolver = with(CustomerAddMocked) {
                // The same birthday result is mocked for every preview; no switch changes it.
                MockLegacyResultResolver().mockBirthdayResult()
            },
            utilsResolver = with(CustomerAddMocked) {
                // The email-or-phone pattern check is mocked identically for all previews.
                MockUtilsResolver().mockIsEmailOrPhonePattern()
            },
            viewModelInit = viewModelInit,
        )
    }
}
