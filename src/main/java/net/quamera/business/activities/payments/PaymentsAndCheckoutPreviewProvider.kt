/*
 * Supplies a fixed set of preview states for the payments and checkout screen's view model. The
 * init block builds one banner and eight content boxes once, each with a title and description,
 * some with a badge above them and some with option rows whose click handlers are null.
 * provideValues then returns seven mocked view model suppliers, each writing a different subset of
 * those prebuilt values into the view model's observable fields, so each preview shows a different
 * mix of boxes. The fields are filled at construction, before provideValues can read them.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.business.R
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel.PaymentContentBoxParams
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.settings.ContentBoxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Silences the lint check of that name, which flags preview providers holding state; the only
 * state here is the params built once in init and never reassigned.
 */
@Suppress("StatefulImplementInPreviewProvider")
internal class PaymentsAndCheckoutPreviewProvider : BasePreviewProvider<PaymentsAndCheckoutViewModel>() {

    /**
     * The type is nullable, but init assigns a non-null value to this field and to each box field
     * below, so none is null when provideValues reads them.
     */
    private val previewBannerParams: InfoBannerParams?

    private val previewBalanceBox: PaymentContentBoxParams?
    private val previewMobilePaymentsBox: PaymentContentBoxParams?
    private val previewNoShowProtectionBox: PaymentContentBoxParams?
    private val previewQuameraCardReaderBox: PaymentContentBoxParams?
    private val previewAllTransactionsBox: PaymentContentBoxParams?
    private val previewQuameraGiftCardsBox: PaymentContentBoxParams?
    private val previewCheckoutSettingsBox: PaymentContentBoxParams?
    private val previewAccountVerificationBox: PaymentContentBoxParams?

    init {
        // The banner's only button; its onClick is an empty lambda, so tapping it in a preview
        // does nothing.
        val addPayoutDetailsButton = ActionButtonParams.createPrimary(
            content = ActionButtonParams.Content.Text(text = "Add payout details"),
            primaryColor = ActionButtonParams.PrimaryColor.Black,
            size = ActionButtonParams.Size.Medium,
            onClick = {},
        )
        // Assigned only in the first preview state, so that is the only state that shows a banner.
        previewBannerParams = InfoBannerParams(
            title = "Try No-Show Protection to safeguard your money and prevent unreliable clients from wasting your time.",
            subtitle = "Just remember to add your bank account or card information to receive payouts. You can add this now via the \"Add payout details\" button.",
            primaryButton = addPayoutDetailsButton,
        )
        // A null topContent gives a box with no badge row; this balance box is assigned only in
        // the first preview state.
        previewBalanceBox = PaymentContentBoxParams(
            topContent = null,
            contentBoxParams = ContentBoxParams(
                title = "Payments Balance",
                description = "Check your daily balance from Quamera Payment Solutions, track standard payouts, or request Fast Payouts",
            ),
        )
        // Badge styles differ by box: Positive with a tick icon for Active and Verified, Disabled
        // for Turned Off, and Sea for new; each badge builds its own BadgeParams.Size.Large()
        // instance.
        previewMobilePaymentsBox = PaymentContentBoxParams(
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = BadgeParams(
                    text = "Active",
                    style = BadgeParams.Style.Positive,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_tick_circle_fill_off,
                ),
            ),
            contentBoxParams = ContentBoxParams(
                title = "Mobile Payments",
                description = "Offer clients contactless, in-app payments to streamline the checkout process. Verify your account and set up Mobile Payments",
                options = listOf(
                    ListingBasicOptionParams(
                        text = " Account Verification",
                        onClick = null,
                    ),
                ),
            ),
        )
        // Same option row as the mobile payments box, but with no badge; in the third and fourth
        // states the two boxes appear side by side.
        previewNoShowProtectionBox = PaymentContentBoxParams(
            topContent = null,
            contentBoxParams = ContentBoxParams(
                title = "No-Show Protection",
                description = "Protect your revenue and reduce no-shows. Verify your account and set up No-Show Protection",
                options = listOf(
                    ListingBasicOptionParams(
                        text = " Account Verification",
                        onClick = null,
                    ),
                ),
            ),
        )
        // Appears in four of the seven states (first, second, fourth and seventh), which makes its
        // Disabled badge the most often previewed badge.
        previewQuameraCardReaderBox = PaymentContentBoxParams(
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = BadgeParams(
                    text = "Turned Off",
                    style = BadgeParams.Style.Disabled,
                    size = BadgeParams.Size.Large(),
                ),
            ),
            contentBoxParams = ContentBoxParams(
                title = "Quamera Card Reader",
                description = "Accept in-person card and mobile wallet payments using the only Card Reader that is fully integrated with your Quamera app",
            ),
        )
        // Assigned in the first six states and left out only of the seventh.
        previewAllTransactionsBox = PaymentContentBoxParams(
            topContent = null,
            contentBoxParams = ContentBoxParams(
                title = "All Transactions",
                description = "Access transaction history, easily search and view transaction details, and check the status of transactions",
            ),
        )
        // Assigned only in the fifth preview state.
        previewQuameraGiftCardsBox = PaymentContentBoxParams(
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = BadgeParams(
                    text = "new",
                    style = BadgeParams.Style.Sea,
                    size = BadgeParams.Size.Large(),
                ),
            ),
            contentBoxParams = ContentBoxParams(
                title = "Quamera Gift Cards",
                description = "Activate gift cards to attract new customers, increase sales and simplify payments in your business.",
            ),
        )
        // Assigned in the first five states, always together with the all transactions box.
        previewCheckoutSettingsBox = PaymentContentBoxParams(
            topContent = null,
            contentBoxParams = ContentBoxParams(
                title = "Checkout Settings",
                description = "Choose payment methods you'll accept, set tip rates, manage tax settings, enable cash registers, and customize your receipts",
            ),
        )
        // The only box with two option rows, both with null onClick; it is assigned in the first
        // and second states.
        previewAccountVerificationBox = PaymentContentBoxParams(
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = BadgeParams(
                    text = "Verified",
                    style = BadgeParams.Style.Positive,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_tick_circle_fill_off,
                ),
            ),
            contentBoxParams = ContentBoxParams(
                title = "Account verification",
                description = "Create your Stripe account, complete the verification process, or update existing account details",
                options = listOf(
                    ListingBasicOptionParams(
                        text = "Account details",
                        onClick = null,
                    ),
                    ListingBasicOptionParams(
                        text = "Payout settings",
                        onClick = null,
                    ),
                ),
            ),
        )
    }

    /**
     * Each getMockedViewModelSupplier call takes a lambda whose receiver exposes the view model's
     * fields, and the lambda sets their .value. A field that a state does not assign keeps
     * whatever value the mocked view model starts with. The order of the sequence fixes the order
     * of the preview states.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PaymentsAndCheckoutViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PaymentsAndCheckoutViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // First state: the banner plus every box except gift cards, the fullest layout of the
            // seven.
            bannerParams.value = previewBannerParams
            balanceBox.value = previewBalanceBox
            mobilePaymentsBox.value = previewMobilePaymentsBox
            noShowProtectionBox.value = previewNoShowProtectionBox
            quameraCardReaderBox.value = previewQuameraCardReaderBox
            allTransactionsBox.value = previewAllTransactionsBox
            checkoutSettingsBox.value = previewCheckoutSettingsBox
            accountVerificationBox.value = previewAccountVerificationBox
        },
        factory.getMockedViewModelSupplier {
            // Second state: card reader, transactions, checkout settings and verification, with no
            // mobile payments or no-show protection.
            quameraCardReaderBox.value = previewQuameraCardReaderBox
            allTransactionsBox.value = previewAllTransactionsBox
            checkoutSettingsBox.value = previewCheckoutSettingsBox
            accountVerificationBox.value = previewAccountVerificationBox
        },
        factory.getMockedViewModelSupplier {
            // Third state: mobile payments and no-show protection, with no card reader or
            // verification box.
            mobilePaymentsBox.value = previewMobilePaymentsBox
            noShowProtectionBox.value = previewNoShowProtectionBox
            allTransactionsBox.value = previewAllTransactionsBox
            checkoutSettingsBox.value = previewCheckoutSettingsBox
        },
        factory.getMockedViewModelSupplier {
            // Fourth state: the third state's boxes plus the card reader.
            mobilePaymentsBox.value = previewMobilePaymentsBox
            noShowProtectionBox.value = previewNoShowProtectionBox
            quameraCardReaderBox.value = previewQuameraCardReaderBox
            allTransactionsBox.value = previewAllTransactionsBox
            checkoutSettingsBox.value = previewCheckoutSettingsBox
        },
        factory.getMockedViewModelSupplier {
            // Fifth state: the only one that fills the gift cards box.
            allTransactionsBox.value = previewAllTransactionsBox
            quameraGiftCardsBox.value = previewQuameraGiftCardsBox
            checkoutSettingsBox.value = previewCheckoutSettingsBox
        },
        factory.getMockedViewModelSupplier {
            // Sixth state: a single box, all transactions.
            allTransactionsBox.value = previewAllTransactionsBox
        },
        factory.getMockedViewModelSupplier {
            // Seventh state: the card reader box alone, with its Turned Off badge.
            quameraCardReaderBox.value = previewQuameraCardReaderBox
        },
    )
}
