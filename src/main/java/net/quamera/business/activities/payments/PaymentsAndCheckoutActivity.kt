/*
 * Builds the payments and checkout settings screen in Compose. The activity reads eleven nullable
 * values from its view model and turns them into a header and a scrolling list. The list holds an
 * optional banner and up to ten payment sections. Each section goes through PaymentContentBox,
 * which draws an optional badge and button row above a ContentBox. Sections appear in a fixed
 * order set here, not in the order the values are collected. A section whose value is null is left
 * out entirely.
 */
package net.quamera.business.activities.payments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.common.ui.banners.InfoBanner
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.settings.ContentBox
import net.quamera.common.ui.textindicators.Badge

class PaymentsAndCheckoutActivity : BaseComposeViewModelActivity<PaymentsAndCheckoutViewModel>() {
    /**
     * UI tests look sections up by these tags, so each value must stay distinct and match the tag
     * passed to the matching PaymentContentBox call below.
     */
    object EspressoTestTags {
        const val PAYMENTS_AND_CHECKOUT_LIST = "payments_and_checkout_list"
        const val BALANCE_BOX = "payments_and_checkout_balance_box"
        const val MOBILE_PAYMENTS = "payments_and_checkout_mobile_payments"
        const val NO_SHOW_PROTECTION = "payments_and_checkout_no_show_protection"
        const val QUAMERA_CARD_READER = "payments_and_checkout_quamera_card_reader"
        const val TAP_TO_PAY = "payments_and_checkout_tap_to_pay"
        const val ALL_TRANSACTIONS = "payments_and_checkout_all_transactions"
        const val QUAMERA_PAY_BOX = "payments_and_checkout_quamera_pay_box"
        const val QUAMERA_GIFT_CARDS = "payments_and_checkout_quamera_gift_cards"
        const val CHECKOUT_SETTINGS = "payments_and_checkout_checkout_settings"
        const val ACCOUNT_VERIFICATION = "payments_and_checkout_account_verification"
    }


    /**
     * Passes the supplier straight to the base class; the annotation only lets a preview provider
     * feed a view model in previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            PaymentsAndCheckoutPreviewProvider::class
        ) viewModelSupplier: @Composable () -> PaymentsAndCheckoutViewModel
    ) = super.MainContent(viewModelSupplier = viewModelSupplier)

    /**
     * Recomposes whenever any collected value changes, and rebuilds the whole list from the
     * current snapshot of all eleven values.
     */
    @Composable
    override fun MainContent(viewModel: PaymentsAndCheckoutViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // updates that arrive in the background show up once the screen starts again.
        val bannerParams by viewModel.bannerParams.collectAsStateWithLifecycle()
        val balanceBox by viewModel.balanceBox.collectAsStateWithLifecycle()
        val quameraPayBox by viewModel.quameraPayBox.collectAsStateWithLifecycle()
        val mobilePaymentsBox by viewModel.mobilePaymentsBox.collectAsStateWithLifecycle()
        val noShowProtectionBox by viewModel.noShowProtectionBox.collectAsStateWithLifecycle()
        val quameraCardReaderBox by viewModel.quameraCardReaderBox.collectAsStateWithLifecycle()
        val allTransactionsBox by viewModel.allTransactionsBox.collectAsStateWithLifecycle()
        val checkoutSettingsBox by viewModel.checkoutSettingsBox.collectAsStateWithLifecycle()
        val accountVerificationBox by viewModel.accountVerificationBox.collectAsStateWithLifecycle()
        val tapToPayBox by viewModel.tapToPayBox.collectAsStateWithLifecycle()
        val quameraGiftCardsBox by viewModel.quameraGiftCardsBox.collectAsStateWithLifecycle()
        // The header stays fixed at the top while only the LazyColumn below it scrolls.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.business_settings_payments_and_checkout),
                    back = ClickableItem.Show {
                        // Uses the activity's own back handling, so the header arrow behaves like
                        // the system back button.
                        backPressed()
                    }
                )
            )
            // With weight(1f, fill = false), the list can take all the height left under the
            // header but is not stretched when its items are shorter. A long list therefore
            // scrolls inside that space instead of pushing past the screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .testTag(tag = EspressoTestTags.PAYMENTS_AND_CHECKOUT_LIST),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 36.dp
                )
            ) {
                // The banner item is always present in the list, even when bannerParams is null.
                // AnimatedVisibility then animates the banner in and out instead of the item
                // popping into place.
                item {
                    AnimatedVisibility(visible = bannerParams != null) {
                        bannerParams?.let { InfoBanner(params = it) }
                    }
                }
                // Each section value is optional, and only non-null ones become list items. For
                // example, if only balanceBox and checkoutSettingsBox are set, the list holds the
                // banner item plus those two items.
                balanceBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.BALANCE_BOX
                        )
                    }
                }
                // Mobile payments is placed second, although it is collected after the pay box.
                mobilePaymentsBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.MOBILE_PAYMENTS
                        )
                    }
                }
                noShowProtectionBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.NO_SHOW_PROTECTION
                        )
                    }
                }
                quameraCardReaderBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.QUAMERA_CARD_READER
                        )
                    }
                }
                tapToPayBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.TAP_TO_PAY
                        )
                    }
                }
                allTransactionsBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.ALL_TRANSACTIONS
                        )
                    }
                }
                // The pay box comes after all transactions here, even though it is read second
                // above; the order of these blocks alone decides the on-screen order.
                quameraPayBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.QUAMERA_PAY_BOX,
                        )
                    }
                }
                quameraGiftCardsBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.QUAMERA_GIFT_CARDS
                        )
                    }
                }
                // Account verification is placed before checkout settings, which is always the
                // last possible item.
                accountVerificationBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.ACCOUNT_VERIFICATION,
                        )
                    }
                }
                checkoutSettingsBox?.let { params ->
                    item {
                        PaymentContentBox(
                            params = params,
                            tag = EspressoTestTags.CHECKOUT_SETTINGS,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a payment section: the top row (badge at the start, button at the end) when topContent
 * is non-null, then the ContentBox with the section's title, text and options.
 */
@Composable
internal fun PaymentContentBox(
    params: PaymentsAndCheckoutViewModel.PaymentContentBoxParams,
    tag: String,
) {
    // Each section has 8dp above and below, so two adjacent sections end up 16dp apart. The test
    // tag sits on the whole column, covering the top row and the box together.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .testTag(tag),
    ) {
        // With topContent null, no row is emitted at all, so there is no extra 8dp gap above the
        // box.
        params.topContent?.let { content ->
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The badge and button are each optional inside the row. SpaceBetween spreads them
                // only when both exist.
                content.topBadgeParams?.let { badgeParams -> Badge(badgeParams) }
                content.topButtonParams?.let { buttonParams -> ActionButton(params = buttonParams) }
            }
        }
        // The content box is always drawn, whether or not the top row is present.
        ContentBox(params = params.contentBoxParams)
    }
}
