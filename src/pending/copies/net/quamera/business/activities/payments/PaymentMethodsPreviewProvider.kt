/*
 * Builds one mocked PaymentMethodsViewModel for previews, with one checkbox row in listingsParams
 * for each name in paymentMethodsList. The row's position in the list sets whether its checkbox is
 * checked and enabled.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.remember
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.payments.PaymentMethodsViewModel
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

internal class PaymentMethodsPreviewProvider : QuameraPreviewProvider<PaymentMethodsViewModel>() {

    /**
     * Order matters: the index of each name below decides its checkbox state in provideValues.
     */
    val paymentMethodsList = listOf(
        "Cash",
        "Stripe Terminal",
        "Mobile Payment",
        "Credit Card",
        "American Express",
        "Voucher",
        "Subscription",
        "Membership",
        "Package",
        "Check",
        "Cheque",
        "Paypal"
    )

    override fun provideValues(factory: MockedViewModelSupplierFactory<PaymentMethodsViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // For the twelve names, indices 0, 2, 3 and 4 are checked, and indices 3 to 11 are
            // enabled. So Cash and Mobile Payment show checked but disabled, Stripe Terminal shows
            // unchecked and disabled, and Credit Card and American Express show checked and
            // enabled.
            for (i in paymentMethodsList.indices) {
                listingsParams.add(
                    ListingBasicParams(
                        titles = TextsParams(
                            title = TextParams.Basic(
                                text = paymentMethodsList[i],
                                textStyle = QuameraTextStyle.ParagraphL,
                            )
                        ),
                        basicCheckbox = CheckboxParams(
                            isChecked = i < 5 && i != 1,
                            isEnabled = i > 2,
                            onCheckedChange = remember { {} }
                        )
                    )
                )
            }
        }
    )
}
