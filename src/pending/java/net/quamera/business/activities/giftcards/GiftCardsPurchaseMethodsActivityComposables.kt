/*
 * Defines composable lambdas that each start a GiftCardsPurchaseMethodsViewModel with entry data
 * from GiftCardsPurchaseMethodsMocked.getEntryDataObject, so a preview shows one fixed mix of
 * payment and delivery options. The lambdas differ only in the flags, selectedIndex and optional
 * fields they pass, and any argument left out takes the default of getEntryDataObject. Each lambda
 * makes a single start call, and they share no state.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.giftcards.GiftCardsPurchaseMethodsMocked
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel

// Mocked view model setups used by the purchase methods previews.
object GiftCardsPurchaseMethodsActivityComposables {

    /**
     * Sets all four flags and selects index 2, the only lambda here with a non-zero selectedIndex.
     */
    val purchaseMethodsAllEnabled: @Composable (GiftCardsPurchaseMethodsViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardsPurchaseMethodsMocked.getEntryDataObject(
                isStripePaymentEnabled = true,
                isAppleGooglePaymentEnabled = true,
                isMobilePaymentEnabled = true,
                isDeliveryEnabled = true,
                selectedIndex = 2
            )
        )
    }

    val purchaseMethodsSomeDisabled: @Composable (GiftCardsPurchaseMethodsViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardsPurchaseMethodsMocked.getEntryDataObject(
                isStripePaymentEnabled = true,
                isAppleGooglePaymentEnabled = false,
                isMobilePaymentEnabled = true,
                isDeliveryEnabled = false,
                selectedIndex = 0
            )
        )
    }

    /**
     * Passes no isDeliveryEnabled, so delivery follows the default of getEntryDataObject rather
     * than an explicit value.
     */
    val purchaseMethodsFirstOnly: @Composable (GiftCardsPurchaseMethodsViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardsPurchaseMethodsMocked.getEntryDataObject(
                isStripePaymentEnabled = true,
                isAppleGooglePaymentEnabled = false,
                isMobilePaymentEnabled = false,
                selectedIndex = 0
            )
        )
    }

    /**
     * Uses the same flags as purchaseMethodsSomeDisabled except that delivery is on, and adds a
     * fixed expirationDate string.
     */
    val purchaseMethodsWithExpiry: @Composable (GiftCardsPurchaseMethodsViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardsPurchaseMethodsMocked.getEntryDataObject(
                isStripePaymentEnabled = true,
                isAppleGooglePaymentEnabled = false,
                isMobilePaymentEnabled = true,
                isDeliveryEnabled = true,
                expirationDate = "2023-04-24",
                selectedIndex = 0
            )
        )
    }

    /**
     * Sets only the Stripe flag and paymentDetails, so the other flags come from the defaults of
     * getEntryDataObject.
     */
    val purchaseMethodsWithDetails: @Composable (GiftCardsPurchaseMethodsViewModel) -> Unit = { viewModel ->
        viewModel.start(
            GiftCardsPurchaseMethodsMocked.getEntryDataObject(
                isStripePaymentEnabled = false,
                paymentDetails = "Some payment details",
                selectedIndex = 0
            )
        )
    }

}
