/*
 * Builds the preview cases for the payment feature status screen. provideValues collects, in
 * order, one before-KYC case for each PaymentFeature entry, then an active case and a not-verified
 * case for mobile payments, and returns them as a sequence. Each case comes from
 * startMockedViewModel, which pairs mocked feature-status requests with a utils resolver reporting
 * Tap to Pay eligibility and starts the view model with the given feature and status.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import net.quamera.business.data.PaymentFeature
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.payments.PaymentFeatureStatusMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel

/**
 * Preview for payment feature status view.
 */
internal class FeatureStatusPreviewProvider : BasePreviewProvider<PaymentFeatureStatusViewModel>() {

    /**
     * The list is filled eagerly before asSequence, so the result holds
     * PaymentFeature.entries.size + 2 suppliers; with three features that is five, in the order
     * added.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> PaymentFeatureStatusViewModel> =
        buildList {
            // Before KYC state for every feature
            PaymentFeature.entries.forEach { paymentFeature ->
                add(
                    // Before KYC
                    startMockedViewModel(paymentFeature, PaymentFeatureStatusViewModel.Status.STRIPE_BEFORE_KYC, factory)
                )
            }
            // Active, Tap to Pay is always eligible for device
            add(startMockedViewModel(PaymentFeature.MOBILE_PAYMENTS, PaymentFeatureStatusViewModel.Status.STRIPE_ACTIVE, factory))
            // Not verified
            add(startMockedViewModel(PaymentFeature.MOBILE_PAYMENTS, PaymentFeatureStatusViewModel.Status.STRIPE_NOT_VERIFIED, factory))

        }.asSequence()

    /**
     * viewModelInit calls start with an entry object built from feature and status, so only those
     * two values differ between cases.
     */
    private fun startMockedViewModel(
        feature: PaymentFeature,
        status: PaymentFeatureStatusViewModel.Status,
        factory: MockedViewModelSupplierFactory
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = with(PaymentFeatureStatusMocked) { MockRequestsResolver().mockPaymentFeatureStatus() },
        utilsResolver = object : MockUtilsResolver() {
            // Fixed to true, so every case built here treats the device as eligible for Tap to
            // Pay.
            override fun isDeviceEligibleForTapToPay() = true
        },
        viewModelInit = {
            start(
                PaymentFeatureStatusViewModel.EntryDataObject(
                    feature = feature,
                    status = status
                )
            )
        }
    )
}
