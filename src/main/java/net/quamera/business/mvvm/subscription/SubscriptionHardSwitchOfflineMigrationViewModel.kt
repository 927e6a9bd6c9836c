/*
 * Picks one of four offline-migration popup variants and builds its localized texts. start
 * converts the entry data into a State once, kept in Compose state so the UI redraws when it is
 * set. prepareState chooses the variant, and the prepare helpers fill its strings from the
 * resource and localization resolvers.
 */
package net.quamera.business.mvvm.subscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.BillingUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class SubscriptionHardSwitchOfflineMigrationViewModel :
    BaseViewModel<SubscriptionHardSwitchOfflineMigrationViewModel.EntryDataObject>() {

    /**
     * Null until start runs, so the UI must handle an absent state before then.
     */
    var state: State? by mutableStateOf(null)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        state = prepareState(data)
    }

    // Overdue states take precedence when a lockout counter is present; non-positive offer values count as absent
    private fun prepareState(data: EntryDataObject) = with(data) {
        // A period of 0 or less becomes null, which later drops the period line rather than
        // showing zero months.
        val discountOfferPeriod = discountOfferPeriod?.takeIf { it > 0 }
        // The percent survives only if the offer is enabled and positive; e.g.
        // showDiscountOffer=false with 20 yields null, so a discount variant is never built.
        val discountOfferPercent =
            discountOfferPercent?.takeIf { showDiscountOffer && it > 0 }

        // Any non-null counter, 0 included, selects an overdue variant; e.g. counter=3 with
        // percent=null gives PaymentOverdueWithoutDiscount with the plural_day text for 3.
        lockoutCounter?.let { counter ->
            discountOfferPercent?.let {
                preparePaymentOverdueWithDiscountState(
                    counter = counter,
                    discountPercent = it,
                    discountPeriod = discountOfferPeriod
                )
            }
                ?: preparePaymentOverdueWithoutDiscountState(counter = counter)
        }
            ?: discountOfferPercent
                ?.let {
                    // Reached only without a counter; e.g. percent=20 with period=0 gives
                    // PaidWithDiscount whose period text is null.
                    preparePaidWithDiscountState(
                        discountPercent = it,
                        discountPeriod = discountOfferPeriod
                    )
                }
                ?: preparePaidWithoutDiscountState()
    }

    /**
     * The header embeds the same day-count plural that the non-discount overdue variant shows
     * alone, and no deadline alert is added.
     */
    private fun preparePaymentOverdueWithDiscountState(counter: Int, discountPercent: Int, discountPeriod: Int?): State {
        return State.PaymentOverdueWithDiscount(
            header = StringUtils.formatSafe(
                resourcesResolver.getString(R.string.offline_migration_popup_payment_overdue_discount_header),
                resourcesResolver.getQuantityString(R.plurals.plural_day, counter)
            ),
            discountPercentText = prepareDiscountPercentText(discountPercent),
            discountPeriodText = prepareDiscountPeriodText(discountPeriod)
        )
    }

    private fun preparePaymentOverdueWithoutDiscountState(counter: Int): State {
        return State.PaymentOverdueWithoutDiscount(
            counterText = resourcesResolver.getQuantityString(R.plurals.plural_day, counter)
        )
    }

    private fun preparePaidWithDiscountState(discountPercent: Int, discountPeriod: Int?): State {
        return State.PaidWithDiscount(
            discountPercentText = prepareDiscountPercentText(discountPercent),
            discountPeriodText = prepareDiscountPeriodText(discountPeriod),
            alert = prepareAlertWithDateText(),
        )
    }

    private fun preparePaidWithoutDiscountState(): State {
        return State.PaidWithoutDiscount(
            alert = prepareAlertWithDateText()
        )
    }

    /**
     * Formats the number as a negative percent, so the caller passes only the positive value.
     */
    private fun prepareDiscountPercentText(discountPercent: Int) =
        StringUtils.formatValue(discountPercent.toString(), StringUtils.Format1Value.PERCENT_NEGATIVE)

    private fun prepareDiscountPeriodText(discountPeriod: Int?) = discountPeriod?.let {
        StringUtils.formatSafe(
            resourcesResolver.getString(R.string.offline_migration_popup_offer_period),
            resourcesResolver.getQuantityString(R.plurals.plural_month, it)
        )
    }

    /**
     * The alert date is always BillingUtils.OFFLINE_MIGRATION_DEADLINE, formatted as a long date;
     * only the paid variants use it.
     */
    private fun prepareAlertWithDateText() = StringUtils.formatSafe(
        resourcesResolver.getString(R.string.offline_migration_popup_paid_alert),
        localizationHelperResolver.formatLongDate(BillingUtils.OFFLINE_MIGRATION_DEADLINE)
    )

    /**
     * Opens the subscription flow aimed at going online, then closes this popup through
     * backPressed so it finishes with the same empty exit result as the back button.
     */
    fun onGoOnlineClicked() {
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.GO_ONLINE
            )
        )
        backPressed()
    }

    class EntryDataObject(
        val showDiscountOffer: Boolean,
        val discountOfferPercent: Int?,
        val discountOfferPeriod: Int?,
        val lockoutCounter: Int?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SUBSCRIPTION_HARD_SWITCH_OFFLINE_MIGRATION)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Each variant holds ready-to-show strings; overdue variants carry no alert and paid ones no
     * counter.
     */
    sealed class State {
        class PaidWithDiscount(
            val discountPercentText: String,
            val discountPeriodText: String?,
            val alert: String,
        ) : State()

        class PaidWithoutDiscount(
            val alert: String,
        ) : State()

        class PaymentOverdueWithDiscount(
            val header: String,
            val discountPercentText: String,
            val discountPeriodText: String?,
        ) : State()

        class PaymentOverdueWithoutDiscount(
            val counterText: String,
        ) : State()
    }
}
