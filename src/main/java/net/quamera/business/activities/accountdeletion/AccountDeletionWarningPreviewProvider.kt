/*
 * Builds five mocked AccountDeletionViewModel suppliers for Compose previews, one per scenario of
 * the account deletion warning screen. Each supplier is made by the factory from an entry data
 * object that picks the path type. The two trial deletion previews also get a request resolver
 * that answers the account-exists lookup with a canned response. That resolver is the only
 * difference between them, so the customer-account and no-customer-account variants of the same
 * path can both be previewed.
 */
package net.quamera.business.activities.accountdeletion

import androidx.compose.runtime.Composable
import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.response.business.AccountExistsResponse
import net.quamera.business.lib.data.business.AccountExistsProfileType
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AccountDeletionWarningPreviewProvider : BasePreviewProvider<AccountDeletionViewModel>() {

    /**
     * The sequence order sets the preview order. The first three entries pass no requests
     * resolver, so for those path types they rely on the factory's own handling of that argument.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AccountDeletionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> AccountDeletionViewModel> = sequenceOf(
        // warning - logged in
        factory.getMockedViewModelSupplier(
            entryDataObject = AccountDeletionViewModel.EntryDataObject(
                pathType = AccountDeletionViewModel.PathType.WARNING_LOGGED_IN,
            ),
        ),
        // warning - registration
        factory.getMockedViewModelSupplier(
            entryDataObject = AccountDeletionViewModel.EntryDataObject(
                pathType = AccountDeletionViewModel.PathType.WARNING_REGISTRATION,
            ),
        ),
        // warning - cancel subscription
        factory.getMockedViewModelSupplier(
            entryDataObject = AccountDeletionViewModel.EntryDataObject(
                pathType = AccountDeletionViewModel.PathType.CANCEL_SUBSCRIPTION,
            ),
        ),
        // trial deletion - user has customer account
        factory.getMockedViewModelSupplier(
            entryDataObject = AccountDeletionViewModel.EntryDataObject(
                pathType = AccountDeletionViewModel.PathType.TRIAL_DELETION,
            ),
            requestsResolver = mockAccountExistsRequest(true),
        ),
        // trial deletion - user does not have customer account
        factory.getMockedViewModelSupplier(
            entryDataObject = AccountDeletionViewModel.EntryDataObject(
                pathType = AccountDeletionViewModel.PathType.TRIAL_DELETION,
            ),
            requestsResolver = mockAccountExistsRequest(false),
        ),
    )

    /**
     * accountExists is always true here, so only the account type list tells the two trial deletion
     * previews apart.
     */
    private fun mockAccountExistsRequest(hasCustomerAccount: Boolean): MockRequestsResolver =
        MockRequestsResolver().apply {
            // Registers an anonymous AccountExistsRequest on the resolver, so account-exists
            // lookups resolved through it return the call built below instead of a real one.
            mockRequest(object : AccountExistsRequest {
                // The email and token arguments are ignored, so every lookup in these previews gets
                // the same answer.
                override fun get(email: String, recaptchaToken: String?): MockRequestsResolver.SimpleCall<AccountExistsResponse> {
                    // BUSINESS is always the first entry. For example, hasCustomerAccount true
                    // gives [BUSINESS, CUSTOMER], and false gives [BUSINESS] alone.
                    val accountExistsTypes = buildList {
                        add(AccountExistsProfileType.BUSINESS)
                        if (hasCustomerAccount) {
                            add(AccountExistsProfileType.CUSTOMER)
                        }
                    }
                    // A new response is built on every get call from the hasCustomerAccount flag
                    // captured when the resolver was created, so a given preview always sees the
                    // same list.
                    return MockRequestsResolver.SimpleCall(
                        response = AccountExistsResponse(
                            accountExists = true,
                            profileType = accountExistsTypes,
                        ),
                    )
                }
            })
        }
}
