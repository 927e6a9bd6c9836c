/*
 * Builds fixed wallet data: balance strings, action buttons, staffer balance and analytics params,
 * assembled into overview responses. Boolean flags on each builder remove a piece, either by
 * turning it into null or by leaving it out of a list, so callers can ask for a specific
 * missing-field case. Payout details come from QuameraWalletMocked, and the analytics builder
 * embeds an overview built with every default.
 */
package net.quamera.business.mvvm.base.mocks.booksywallet

import java.util.Calendar

import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButtonType
import net.quamera.business.lib.data.booksywallet.QuameraWalletBalanceSummary
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletStafferBalance
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.booksywallet.QuameraWalletSettingsViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants

object MockedQuameraWalletHelper {

    // Balance summary
    const val TOTAL_BALANCE = "$3,720.00"
    /**
     * The balances add up: available 3,322.10 plus pending 397.90 gives the total of 3,720.00.
     */
    const val AVAILABLE_BALANCE = "$3,322.10"
    const val PENDING_BALANCE = "$397.90"
    /**
     * This is below the available balance, so it reads as a part of it.
     */
    const val AVAILABLE_FOR_FAST_PAYOUTS = "$1,397.90"

    // Staffer balance
    const val STAFFER_BALANCE_PROCESSED = "$3,600.00"

    // Staffer learn more url
    const val STAFFER_LEARN_MORE_URL = "learn_more"

    // Action buttons
    const val FAST_PAYOUT_BUTTON_LABEL = "Fast Payout"
    const val NO_SHOW_PROTECTION_BUTTON_LABEL = "No-Show Protection"
    const val TAP_TO_PAY_BUTTON_LABEL = "Tap to Pay"
    const val QUAMERA_GIFT_CARDS_BUTTON_LABEL = "Quamera Gift Cards"

    // Transactions value
    const val TRANSACTIONS_VALUE_FROM = 200.12
    /**
     * The lower bound 200.12 stays below this upper bound.
     */
    const val TRANSACTIONS_VALUE_TO = 321.86

    /**
     * With all defaults every part is present: ACTIVE KYC status, a full summary, four buttons and
     * both payout methods. The summary always includes availableForFastPayout, since that flag is
     * not passed through.
     */
    fun getOverviewResponse(
        kycStatus: QuameraWalletKycStatus? = QuameraWalletKycStatus.ACTIVE,
        withBalanceSummary: Boolean = true,
        withTotalBalance: Boolean = true,
        withPendingBalance: Boolean = true,
        withActionButtons: Boolean = true,
        emptyActionButtons: Boolean = false,
        withFastPayoutsButton: Boolean = true,
        withNoShowProtectionButton: Boolean = true,
        withTapToPayButton: Boolean = true,
        withQuameraGiftCardsButton: Boolean = true,
        cardPayoutMethodState: QuameraWalletMocked.PayoutMethodState = QuameraWalletMocked.PayoutMethodState.PRESENT,
        bankPayoutMethodState: QuameraWalletMocked.PayoutMethodState = QuameraWalletMocked.PayoutMethodState.PRESENT,
        withNextPayoutDate: Boolean = true,
        payoutsActive: Boolean = true,
    ): QuameraWalletOverviewResponse = QuameraWalletOverviewResponse(
        kycStatus = kycStatus,
        balanceSummary = getBalanceSummary(
            withTotalBalance = withTotalBalance,
            withPendingBalance = withPendingBalance,
        ).takeIf { withBalanceSummary },
        payoutDetails = QuameraWalletMocked.createPayoutDetails(
            withNextPayoutDate = withNextPayoutDate,
            cardPayoutMethodState = cardPayoutMethodState,
            bankPayoutMethodState = bankPayoutMethodState,
            payoutsActive = payoutsActive,
        ),
        actionButtons = when {
            // The empty-list case is checked first, so it wins even when withActionButtons is
            // false. Otherwise withActionButtons = false gives null, so callers can tell an empty
            // list from a missing one.
            emptyActionButtons -> emptyList()
            else -> getFastActionButtons(
                withFastPayoutsButton = withFastPayoutsButton,
                withNoShowProtectionButton = withNoShowProtectionButton,
                withTapToPayButton = withTapToPayButton,
                withQuameraGiftCardsButton = withQuameraGiftCardsButton,
            ).takeIf { withActionButtons }
        },
    )

    /**
     * Passing null for stafferBalance gives a response without it. The FAQ url is always the fixed
     * constant.
     */
    fun getOverviewResponseNew(
        stafferBalance: QuameraWalletStafferBalance? = getStafferBalance(),
    ): QuameraWalletOverviewResponseNew = QuameraWalletOverviewResponseNew(
        stafferBalance = stafferBalance,
        faqUrl = STAFFER_LEARN_MORE_URL,
    )

    /**
     * Buttons keep this order: fast payout, no-show protection, tap to pay, gift cards. With every
     * flag false the result is an empty list, not null.
     */
    fun getFastActionButtons(
        withFastPayoutsButton: Boolean = true,
        withNoShowProtectionButton: Boolean = true,
        withTapToPayButton: Boolean = true,
        withQuameraGiftCardsButton: Boolean = true,
    ): List<QuameraWalletActionButton> = buildList {
        if (withFastPayoutsButton) {
            add(getFastPayoutsButton())
        }
        if (withNoShowProtectionButton) {
            add(getNoShowProtectionButton())
        }
        if (withTapToPayButton) {
            add(getTapToPayButton())
        }
        if (withQuameraGiftCardsButton) {
            add(getQuameraGiftCardsButton())
        }
    }

    /**
     * Only total, pending and fast-payout amounts can be dropped. The available balance is always
     * set.
     */
    fun getBalanceSummary(
        withTotalBalance: Boolean = true,
        withPendingBalance: Boolean = true,
        withAvailableForFastPayouts: Boolean = true,
    ) = QuameraWalletBalanceSummary(
        total = TOTAL_BALANCE.takeIf { withTotalBalance },
        available = AVAILABLE_BALANCE,
        pending = PENDING_BALANCE.takeIf { withPendingBalance },
        availableForFastPayout = AVAILABLE_FOR_FAST_PAYOUTS.takeIf { withAvailableForFastPayouts },
    )

    /**
     * With withTotalProcessed = false, the staffer balance still exists but its processedAmount is
     * null.
     */
    fun getStafferBalance(
        withTotalProcessed: Boolean = true,
    ) = QuameraWalletStafferBalance(
        processedAmount = STAFFER_BALANCE_PROCESSED.takeIf { withTotalProcessed },
    )

    /**
     * Each button builder sets its own type and label and leaves enabled to the caller, so a
     * disabled variant needs only enabled = false.
     */
    fun getFastPayoutsButton(
        enabled: Boolean = true,
    ) = QuameraWalletActionButton(
        type = QuameraWalletActionButtonType.FAST_PAYOUT,
        label = FAST_PAYOUT_BUTTON_LABEL,
        enabled = enabled,
    )

    fun getNoShowProtectionButton(
        enabled: Boolean = true,
    ) = QuameraWalletActionButton(
        type = QuameraWalletActionButtonType.NO_SHOW_PROTECTION,
        label = NO_SHOW_PROTECTION_BUTTON_LABEL,
        enabled = enabled,
    )

    fun getTapToPayButton(
        enabled: Boolean = true,
    ) = QuameraWalletActionButton(
        type = QuameraWalletActionButtonType.TAP_TO_PAY,
        label = TAP_TO_PAY_BUTTON_LABEL,
        enabled = enabled,
    )

    fun getQuameraGiftCardsButton(
        enabled: Boolean = true,
    ) = QuameraWalletActionButton(
        type = QuameraWalletActionButtonType.QUAMERA_GIFT_CARDS,
        label = QUAMERA_GIFT_CARDS_BUTTON_LABEL,
        enabled = enabled,
    )

    /**
     * Only the year is set, on whatever instance the resolver's calendarInstance returns. Every
     * other field stays as that instance holds it.
     */
    fun getCustomDateFrom(): Calendar = MockLocalizationHelperResolver.calendarInstance.apply {
        set(Calendar.YEAR, 2018)
    }

    /**
     * Like getCustomDateFrom, this changes only the year, and it sets a later year, so from stays
     * before to.
     */
    fun getCustomDateTo(): Calendar = MockLocalizationHelperResolver.calendarInstance.apply {
        set(Calendar.YEAR, 2024)
    }

    /**
     * Each banner value is null unless its flag is true. Both default to false, so by default no
     * banner is reported as shown.
     */
    fun getDefaultAnalyticsParams(
        withTopNotificationBanner: Boolean = false,
        withMiddleNotificationBanner: Boolean = false,
    ) = QuameraWalletSettingsViewModel.AnalyticsParams(
        entrancePath = AnalyticsConstants.QuameraWalletEntrancePath.PROFILE,
        topNotificationBannerShown = "top_notification".takeIf { withTopNotificationBanner },
        middleNotificationBannerShown = "middle_notification".takeIf { withMiddleNotificationBanner },
        overviewResponse = getOverviewResponse(),
    )
}
