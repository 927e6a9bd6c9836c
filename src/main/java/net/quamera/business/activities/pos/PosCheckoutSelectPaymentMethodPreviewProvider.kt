/*
 * Builds the preview view models for the POS checkout payment-method selection screen, each one a
 * composable supplier backed by mocked resolvers. provideValues lists the scenarios. Each scenario
 * goes through startViewModel, which sets up a mocked feature flag, a cache holding the access
 * level, and request mocks for a transaction and a Stripe account. It hands these to the factory
 * and then starts the view model with entry data carrying the payment types. getAllPaymentTypes
 * supplies the list with every optional payment type enabled.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.pos.OnlinePaymentTypeStatus
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.payments.MockedPaymentsHelper
import net.quamera.business.mvvm.base.mocks.payments.PosCheckoutSelectPaymentMethodMocked
import net.quamera.business.mvvm.base.mocks.pos.MockedPlatformFeeHelper
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.PosCheckoutSelectPaymentMethodViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PosCheckoutSelectPaymentMethodPreviewProvider :
    BasePreviewProvider<PosCheckoutSelectPaymentMethodViewModel>() {
    /**
     * Six scenarios: the first and last use the helper's default payment types, and the four in
     * between use getAllPaymentTypes.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PosCheckoutSelectPaymentMethodViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PosCheckoutSelectPaymentMethodViewModel> = sequenceOf(
        startViewModel(
            paymentTypes = MockedTransactionHelper.getPaymentsTypes(),
            factory = factory,
        ),

        // with pending Online Payments Setup
        startViewModel(
            paymentTypes = getAllPaymentTypes(status = OnlinePaymentTypeStatus.VERIFICATION_PENDING),
            factory = factory
        ),

        // all payment types
        startViewModel(
            paymentTypes = getAllPaymentTypes(),
            factory = factory
        ),

        // all payment types - RECEPTION
        startViewModel(
            paymentTypes = getAllPaymentTypes(),
            factory = factory,
            accessLevel = AccessLevel.RECEPTION,
        ),

        // all payment types, with Quamera Gift Card
        startViewModel(
            paymentTypes = getAllPaymentTypes(),
            factory = factory,
            withQuameraGiftCard = true,
        ),

        // with Platform Fee
        startViewModel(
            paymentTypes = MockedTransactionHelper.getPaymentsTypes(),
            factory = factory,
            withPlatformFee = true
        ),
    )

    /**
     * The status defaults to FEES_NOT_ACCEPTED, so only the pending-setup scenario, which passes
     * VERIFICATION_PENDING, differs here; tap to pay, mobile payments and BCR are always switched
     * on.
     */
    private fun getAllPaymentTypes(
        status: OnlinePaymentTypeStatus = OnlinePaymentTypeStatus.FEES_NOT_ACCEPTED
    ): List<PosPaymentTypeChoice> = MockedTransactionHelper.getPaymentsTypes(
        withTapToPay = true,
        withMobilePayments = true,
        withBCR = true,
        onlinePaymentTypesStatus = status
    )

    /**
     * The defaults are OWNER, no gift card and no platform fee, so each scenario departs from the
     * defaults in at most one of these three.
     */
    private fun startViewModel(
        paymentTypes: List<PosPaymentTypeChoice>,
        factory: CommonPreviewProvider<PosCheckoutSelectPaymentMethodViewModel, Resolvers>.MockedViewModelSupplierFactory,
        accessLevel: AccessLevel = AccessLevel.OWNER,
        withQuameraGiftCard: Boolean = false,
        withPlatformFee: Boolean = false,
    ): @Composable () -> PosCheckoutSelectPaymentMethodViewModel {
        val externalResolver = MockExternalToolsResolver().apply {
            // The tap-to-pay flag is mocked in every scenario, whether or not the payment types
            // include tap to pay.
            mockFeatureFlag(FeatureFlags.FEATURE_TAP_TO_PAY)
        }
        val cacheResolver = MockCacheResolver().apply {
            // The parameter shadows the resolver's property inside apply, so this. is needed to
            // assign to the resolver while the right side reads the parameter.
            this.accessLevel = accessLevel
        }
        return factory.getMockedViewModelSupplier(
            externalToolsResolver = externalResolver,
            cacheResolver = cacheResolver,
            requestsResolver = with(MockedPaymentsHelper) {
                with(MockedTransactionHelper) {
                    // takeIf leaves summaries null unless withPlatformFee is true, so only the
                    // last scenario's transaction carries platform fee summaries.
                    MockRequestsResolver()
                        .mockTransactionRequests(
                            transaction = MockedTransactionHelper.createTransaction()
                                .copy(summaries = MockedPlatformFeeHelper.getPlatformFeeSummaries().takeIf { withPlatformFee })
                        )
                        .mockStripeAccount()
                }
            },
        ) {
            // The gift card choice reaches the view model only through this entry data, not
            // through the resolvers.
            start(
                PosCheckoutSelectPaymentMethodMocked.createEntryDataObject(
                    paymentsTypes = paymentTypes,
                    withQuameraGiftCard = withQuameraGiftCard,
                )
            )
        }
    }
}
