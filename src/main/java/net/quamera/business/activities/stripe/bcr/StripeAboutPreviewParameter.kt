/*
 * Builds three preview states of StripeAboutViewModel for Compose previews: a setup screen, a
 * learn-more screen and an update-details screen. Each variant receives the mocked view model from
 * the factory, fills in the shared copy, prices and footer through initStripeAboutViewModel, and
 * then sets its own button and any extra text. All configuration mutates the supplied instance in
 * place, so each helper returns the same object it received.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.bcr.StripeAboutViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StripeAboutPreviewParameter : BasePreviewProvider<StripeAboutViewModel>() {

    /**
     * Writes the text fields common to every variant onto the given instance and returns that same
     * instance, so callers can chain apply on it.
     */
    private fun initStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        viewModel.apply {
            description =
                "Quamera Card Reader lets you accept card and mobile wallet payments on the spot. Giving your customers flexible payment options means it\\'s easier for you to get paid."
            // The backslash escapes the dollar sign so Kotlin keeps it literal instead of reading
            // it as a string template.
            wisePosPrice = "\$269"
            m2Price = "\$25.99"
            rates = "\$2.69 + 0.30%"
            ratesDescription = "Fee per mobile payment and refund transaction"
            footerText =
                "<br>By clicking \\\"Get Started\\\" you are agreeing to the <a href=\"agreement\">Connected Account Agreement</a>."
            moneyDescription =
                "Quamera Card Reader is safer than cash and just as fast. Free next business day payouts are part of the deal, or choose Fast Payouts to get your money in under 30 minutes for a 1% fee."
        }
        return viewModel
    }

    private fun configureSetupStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        // apply runs on the instance returned by initStripeAboutViewModel, which is viewModel
        // itself, so returning viewModel afterwards hands back the fully configured object.
        initStripeAboutViewModel(viewModel).apply {
            buttonParams = ActionButtonParams.createPrimary(
                ActionButtonParams.Content.Text("Get Started"),
                ActionButtonParams.PrimaryColor.Black,
                onClick = {}
            )
            // Only the setup variant assigns a disclaimer; the other variants leave it as the mock
            // supplied it.
            disclaimer =
                "In the unlikely event one of your clients opens a dispute with their bank, you'll be responsible for a \$15 non-refundable chargeback fee."
        }
        return viewModel
    }

    private fun configureLearnMoreStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        initStripeAboutViewModel(viewModel).apply {
            buttonParams = ActionButtonParams.createPrimary(
                ActionButtonParams.Content.Text("Got it"),
                ActionButtonParams.PrimaryColor.Black,
                onClick = {}
            )
        }
        return viewModel
    }

    private fun configureUpdateDetailsStripeAboutViewModel(viewModel: StripeAboutViewModel): StripeAboutViewModel {
        initStripeAboutViewModel(viewModel).apply {
            buttonParams = ActionButtonParams.createSecondary(
                ActionButtonParams.Content.Text("Update Verification Details"),
                ActionButtonParams.SecondaryColor.White,
                onClick = {}
            )
            // Replaces the description that initStripeAboutViewModel just set, so this assignment
            // has to stay after that call.
            description =
                "Greater flexibility for your customers means it\\'s easier for you to get paid"
        }
        return viewModel
    }

    /**
     * Each lambda runs with the mocked view model as its receiver, and the three suppliers are
     * returned in setup, learn-more, update-details order.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StripeAboutViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StripeAboutViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            configureSetupStripeAboutViewModel(this)
        },
        factory.getMockedViewModelSupplier {
            configureLearnMoreStripeAboutViewModel(this)
        },
        factory.getMockedViewModelSupplier {
            configureUpdateDetailsStripeAboutViewModel(this)
        },
    )
}
