/*
 * Supplies mocked hint-dialog view models for Compose previews through BasePreviewProvider. Each
 * value is built by handing an EntryDataObject to the factory, which turns it into a view model
 * supplier. That supplier is what HintDialogActivity.MainContent receives through its
 * PreviewParameter. The three entries cover text with a subtitle and hint, an image with a short
 * title, and a long title on its own.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.R
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class HintDialogActivityPreviewProvider : BasePreviewProvider<HintDialogViewModel>() {

    /**
     * The factory comes from the shared preview infrastructure, and each
     * getMockedViewModelSupplier call yields one preview variant. sequenceOf keeps them in this
     * order: full text first, then image, then long text.
     */
    override fun provideValues(factory: CommonPreviewProvider<HintDialogViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                HintDialogViewModel.EntryDataObject(
                    title = "We will add a fee to make sure you get paid. Here's how the Processing fee works",
                    subtitle = "2.59% of total booking",
                    hint = "Example: \$89.98 Booking amount → You'll receive \$86.64 2.59% processing fee (applied only to the booking amount)\n$2.34 → Customer will see \$92.32 Payment will come directly from customer and is transferred to you",
                    imageResId = null,
                )
            ),
            factory.getMockedViewModelSupplier(
                HintDialogViewModel.EntryDataObject(
                    title = "You will receive",
                    subtitle = null,
                    hint = "",
                    imageResId = R.drawable.place_holder_card_payout,
                )
            ),
            factory.getMockedViewModelSupplier(
                HintDialogViewModel.EntryDataObject(
                    title = "If you cancel now: \n\nYou will not be able to resubscribe.\nYour activation fee will not be refunded. \nYour features will be switched off.\n- I will manually migrate my data when needed - I will manually re-add my Employees/ Resources/ Services/ Booking Rules\n- My booking history will be deleted.\n- My current Disbursement/ Payout information and configuration will be deactivated and deleted.\n- My Payment configuration settings will be deactivated and deleted.\n- My Business settings will be deactivated and deleted.\n\nCanceling now means that you will not be able to have access to your Biz profile anymore. You won’t receive any more customers for these businesses and you might lose valuable users, as booking transactions for online booking will get deleted.\n\nYou might want to consider pausing your subscription instead and keep customers, until a new person will take care of your business.",
                    subtitle = null,
                    hint = "",
                    imageResId = null,
                )
            )
        )
}
