/*
 * Supplies three preview states of the about screen's view model, one for each button setup. Each
 * configure function first fills the shared text through initStripeAboutViewModel and only then
 * sets its own button and extra fields. Because of that order, a later assignment such as the
 * update-details description replaces the shared one. provideValues wraps the three functions as
 * mocked view model suppliers in a fixed order.
 */
package net.quamera.business.activities.stripe

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.stripe.StripeAboutViewModel
import net.quamera.common.ui.buttons.ActionButtonParams

internal class StripeAboutPreviewParameter : QuameraPreviewProvider<StripeAboutViewModel>() {

    /**
     * Mutates the given instance in place and returns that same instance, so callers may chain on
     * it or ignore the result.
     */
    private fun initStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        viewModel.apply {
            description =
                "Acme Card Reader lets you accept card and mobile wallet payments on the spot. Giving your customers flexible payment options means it\\'s easier for you to get paid."
            wisePosPrice = "$269"
            m2Price = "$25.99"
            rates = "$2.69 + 0.30%"
            ratesDescription = "Fee per mobile payment and refund transaction"
            // The footer carries inline HTML with an anchor whose href is agreement, so whatever
            // displays it must parse markup rather than show raw text.
            footerText =
                "<br>By clicking \\\"Get Started\\\" you are agreeing to the <a href=\"agreement\">Connected Account Agreement</a>."
            moneyDescription =
                "Acme Card Reader is safer than cash and just as fast. Free next business day payouts are part of the deal, or choose Fast Payouts to get your money in under 30 minutes for a 1% fee."
        }
        return viewModel
    }

    private fun configureSetupStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        // Must run before the apply block, or the shared fields would overwrite nothing but would
        // be missing from this state.
        initStripeAboutViewModel(viewModel)
        viewModel.apply {
            buttonParams = ActionButtonParams.createPrimary(
                content = ActionButtonParams.Content.Text("Get Started"),
                color = ActionButtonParams.PrimaryColor.Black,
                callback = { }
            )
            // Only the setup state sets a disclaimer; the other two leave whatever the view model
            // already holds.
            disclaimer =
                "In the unlikely event one of your clients opens a dispute with their bank, you'll be responsible for a $15 non-refundable chargeback fee."
        }

        return viewModel
    }

    private fun configureLearnMoreStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        initStripeAboutViewModel(viewModel)
        viewModel.apply {
            // The same black primary style as setup, differing only in its label; the empty
            // callback makes taps do nothing in previews.
            buttonParams = ActionButtonParams.createPrimary(
                content = ActionButtonParams.Content.Text("Got it"),
                color = ActionButtonParams.PrimaryColor.Black,
                callback = { }
            )
        }

        return viewModel
    }

    private fun configureUpdateDetailsStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        initStripeAboutViewModel(viewModel)
        viewModel.apply {
            // This is the only state with a white secondary button.
            buttonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text("Update Verification Details"),
                color = ActionButtonParams.SecondaryColor.White,
                callback = { }
            )
            // Set after initStripeAboutViewModel, so this shorter text replaces the shared
            // description for this state only.
            description =
                "Greater flexibility for your customers means it\\'s easier for you to get paid"
        }

        return viewModel
    }

    /**
     * Yields the states in the order setup, learn more, update details; inside each lambda, this
     * is the view model from the factory, which the configure function fills and returns.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<StripeAboutViewModel>,
    ): Sequence<@Composable (() -> StripeAboutViewModel)> = sequenceOf(
        factory.getMockedViewModelSupplier { configureSetupStripeAboutViewModel(this) },
        factory.getMockedViewModelSupplier { configureLearnMoreStripeAboutViewModel(this) },
        factory.getMockedViewModelSupplier { configureUpdateDetailsStripeAboutViewModel(this) },
    )
}
