/*
 * Chooses at most one banner to show above a calendar and renders it with Compose inside a plain
 * FrameLayout. assign tests its inputs in a fixed priority order. The first match passes a
 * composable lambda to showView, which installs it as the content of the inflated compose view.
 * When nothing matches, the view is set to GONE. Each private composable builds CalendarBarParams
 * from localized strings, a fill and the caller's callbacks. The offline migration text comes from
 * prepareOfflineMigrationBarText, the only user of dateResolver.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.business.lib.data.business.services.ServiceTypeMarketing
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BillingUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.banners.CalendarBar
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class CalendarBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated once, when the view is constructed. Every showView call replaces the content of
     * this same composeView instead of adding children, so only the most recently assigned bar is
     * ever on screen.
     */
    private var binding = inflateView<ViewComposeBinding>(R.layout.view_compose)
    /**
     * Used only to format the offline migration deadline as a long date in
     * prepareOfflineMigrationBarText.
     */
    private val dateResolver = RealLocalizationHelperResolver(context)

    /**
     * @return true if a bar was shown
     * */
    fun assign(
        /** When calendar import is in processing - shows alert */
        calendarImportProcessing: Boolean,
        /** Informs about offline migration state */
        billingSettings: BillingSettingsResponse?,
        /** Details of the business */
        businessDetails: BusinessDetails?,
        /** Service Type Marketing info, tells if the service type banner should be shown */
        serviceTypeMarketing: ServiceTypeMarketing?,
        /** Is Service Type Feature available for user */
        featureServiceTypeEnabled: Boolean,
        /** Walkthrough which can be reopened, shown when not null */
        walkthrough: Walkthrough?,
        /** Indicates whether we want the banner to be displayed because of the PAYOUTS_AMOUNT, PAYOUTS, etc. */
        paymentsBannerType: BannerType?,
        /** The amount of money shown in the PAYOUTS_AMOUNT banner */
        moneyAmountToDisplay: String?,
        /** Called when more info about calendar import is requested */
        onCalendarImportMoreRequested: () -> Unit,
        /** Opening subscription settings */
        onSubscriptionSettingsRequested: () -> Unit,
        /** Called when enabling online booking is requested */
        onOnlineBookingRequested: () -> Unit,
        /** Called when the service type bar is shown */
        onServiceTypeBarSeen: () -> Unit,
        /** Called when service type assignment is requested */
        onServiceTypeAssignmentRequested: () -> Unit,
        /** Called when service type FAQ is requested */
        onServiceTypeFAQRequested: () -> Unit,
        /** Called with the type of the walkthrough to reopen */
        onWalkthroughRequested: (WalkthroughType) -> Unit,
        /** Called with the type of the clicked payments banner */
        onPaymentsBannerRequested: (BannerType) -> Unit,
    ): Boolean {
        // The view is made visible before choosing a bar. Branches that show no bar hide it
        // again.
        visibility = VISIBLE
        // Branches are tried top to bottom and the first true condition wins. For example,
        // calendarImportProcessing = true together with a non-null walkthrough shows only the
        // import bar. Every bar branch returns the true from showView; the two hiding branches
        // return false explicitly.
        return when {
            calendarImportProcessing -> {
                showView {
                    ImportProcessingCalendarBar(onCalendarImportMoreRequested)
                }
            }

            // A null billingSettings skips this branch, so the smart cast below always sees a
            // non-null value.
            billingSettings != null && billingSettings.isOfflineMigrationAllowed -> {
                showView {
                    OfflineMigrationCalendarBar(billingSettings, onSubscriptionSettingsRequested)
                }
            }

            // The access-level check and a non-null businessDetails are required for both online
            // booking branches. Marketplace invisibility is tested first, so a business that is
            // both invisible and hidden in search gets this warning bar, not the search one.
            AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && businessDetails != null && !businessDetails.isVisibleInMarketplace -> {
                showView {
                    OnlineBookingDisabledCalendarBar(onOnlineBookingRequested)
                }
            }

            // Uses the same onOnlineBookingRequested callback as the previous branch, but with
            // search-visibility texts and a gray fill.
            AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && businessDetails != null && businessDetails.hiddenInSearch -> {
                showView {
                    OnlineBookingSearchVisibilityDisabledCalendarBar(onOnlineBookingRequested)
                }
            }

            // A non-null walkthrough outranks the service type and payment banners, whatever their
            // values.
            walkthrough != null -> {
                showView {
                    WalkthroughCalendarBar(walkthrough, onWalkthroughRequested)
                }
            }

            featureServiceTypeEnabled && serviceTypeMarketing != null && serviceTypeMarketing.showBanner -> {
                // Called synchronously, before the content is set. It therefore fires on every
                // assign call that reaches this branch, not only once per composition.
                onServiceTypeBarSeen()
                showView {
                    ServiceTypeHelpClientsCalendarBar(
                        onServiceTypeFAQRequested,
                        onServiceTypeAssignmentRequested
                    )
                }
            }

            // This hides the view and returns false, since there is no amount to show and any
            // content set earlier must not stay visible.
            paymentsBannerType == BannerType.PAYOUTS_AMOUNT && moneyAmountToDisplay == null -> {
                visibility = GONE
                return false
            }

            // Reached only with a non-null type. For PAYOUTS_AMOUNT, the branch above has already
            // ensured the amount is non-null, so the let in that case always renders a bar.
            paymentsBannerType != null -> {
                showView {
                    // Any BannerType not listed falls to else, which composes nothing. showView
                    // still leaves the view visible and assign still returns true.
                    when (paymentsBannerType) {
                        BannerType.PAYOUTS -> {
                            MissingPayoutDetailsCalendarBar(
                                paymentsBannerType,
                                onPaymentsBannerRequested
                            )
                        }
                        // Both KYC variants share the same text and subtext. The exact bannerType
                        // is still forwarded, so onPaymentsBannerRequested can tell them apart.
                        BannerType.BLIK_KYCED, BannerType.BLIK_NOT_KYCED -> {
                            BlikCalendarBar(
                                text = context.getString(R.string.calendar_banner_blik_text),
                                subText = context.getString(R.string.calendar_banner_blik_subtext),
                                paymentsBannerType,
                                onPaymentsBannerRequested
                            )
                        }
                        // The null passed positionally is the subText, so these variants show a
                        // single line of text.
                        BannerType.BLIK_FOR_FREE_KYCED, BannerType.BLIK_FOR_FREE_NOT_KYCED -> {
                            BlikCalendarBar(
                                text = context.getString(R.string.calendar_banner_blik_for_free_text),
                                null,
                                paymentsBannerType,
                                onPaymentsBannerRequested
                            )
                        }
                        BannerType.TTP_REMINDER -> {
                            TtpReminderCalendarBar(
                                paymentsBannerType,
                                onPaymentsBannerRequested
                            )
                        }
                        BannerType.PAYOUTS_AMOUNT -> {
                            // Null guard on the captured amount. Given the earlier PAYOUTS_AMOUNT
                            // check, it does not skip when assign reaches this case.
                            moneyAmountToDisplay?.let {
                                MoneyInYourAccountCalendarBar(
                                    paymentsBannerType,
                                    it,
                                    onPaymentsBannerRequested
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }

            else -> {
                // This hides the view when no condition matched.
                visibility = GONE
                return false
            }
        }
    }

    /**
     * Tries wordings from most to least specific and returns the first whose formatSafe result is
     * non-null. Example: counter 3, enabled true, percent 20 gives the overdue-discount string
     * built from the plural for 3 and 20. Counter null, percent null gives the paid string built
     * from the long deadline date. The result may still be null, and the caller passes it straight
     * to CalendarBarParams.text.
     */
    private fun prepareOfflineMigrationBarText(
        lockoutCounter: Int?,
        discountOfferEnabled: Boolean,
        discountOfferPercent: Int?
    ): String? {
        // A non-null counter selects the overdue wordings. The count both picks the plural form
        // and is the format argument inserted into it.
        if (lockoutCounter != null) {
            val days = context.resources.getQuantityString(
                R.plurals.plural_day,
                lockoutCounter,
                lockoutCounter
            )
            //if discount is available
            if (discountOfferPercent != null) {
                if (discountOfferEnabled && discountOfferPercent != null) {
                    StringUtils.formatSafe(
                        context.getString(R.string.offline_migration_bar_payment_overdue_discount),
                        days,
                        discountOfferPercent
                    )?.also { return it }
                }
            }
            // Reached when there is no discount, or when the discount wording formatted to null.
            StringUtils.formatSafe(
                context.getString(R.string.offline_migration_bar_payment_overdue),
                days
            )?.also { return it }
        }

        // Reached when the counter is null, or when both overdue wordings formatted to null. On
        // this path only a non-null percent selects the discount wording.
        val date = dateResolver.formatLongDate(BillingUtils.OFFLINE_MIGRATION_DEADLINE, true)
        //if discount is available
        if (discountOfferPercent != null) {
            StringUtils.formatSafe(
                context.getString(R.string.offline_migration_bar_paid_discount),
                date,
                discountOfferPercent
            )?.also { return it }
        }
        return StringUtils.formatSafe(
            context.getString(R.string.offline_migration_bar_paid),
            date
        )
    }

    /**
     * @param appropriateCalendarBar is a temporary function used inside to display bar without code repeated, should be considered
     * as dependent on Composable life cycle, so it will not be called outside of setContent
     * */
    private fun showView(appropriateCalendarBar: @Composable () -> Unit): Boolean {
        // Set again here so the view is visible whenever content is installed, whatever the caller
        // did beforehand.
        visibility = VISIBLE
        // setContent replaces any earlier composition. The lambda runs when Compose composes, not
        // at this call, so the bar composables read context and their arguments at that point.
        binding.composeView.setContent {
            appropriateCalendarBar()
        }
        // Constant true, which becomes assign's result for every branch that reaches showView.
        return true
    }

    @Composable
    private fun ImportProcessingCalendarBar(onCalendarImportMoreRequested: () -> Unit) {
        // The only bar given extra top padding (8.dp). Gray fill with a small black "more" button.
        CalendarBar(
            CalendarBarParams(
                text = context.getString(R.string.calendar_import_processing_alert),
                fill = CalendarBarParams.Fill.GRAY,
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.more),
                    color = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small,
                    onClick = onCalendarImportMoreRequested,
                )
            ),
            modifier = Modifier.padding(top = 8.dp)
        )
    }

    @Composable
    private fun OfflineMigrationCalendarBar(
        billingSettings: BillingSettingsResponse,
        onSubscriptionSettingsRequested: () -> Unit,
    ) {
        // The text is computed inside the composable, so it is rebuilt from the current billing
        // values and resources each time this recomposes. The warning icon's click handler is
        // empty, so only the learn-more button reacts.
        CalendarBar(
            CalendarBarParams(
                text = prepareOfflineMigrationBarText(
                    billingSettings.offlineMigrationLockoutCounter,
                    billingSettings.showOfflineMigrationDiscountOffer,
                    billingSettings.offlineMigrationDiscountOfferPercent
                ),
                fill = CalendarBarParams.Fill.WARNING,
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.learn_more),
                    color = ActionButtonParams.PrimaryColor.White,
                    size = ActionButtonParams.Size.Small,
                    onClick = onSubscriptionSettingsRequested,
                ),
                leftIconClickableContent = ClickableContent(
                    IconParams(R.drawable.control_warning_circle_fill_off)
                ) {},
            ),
        )
    }

    @Composable
    private fun OnlineBookingDisabledCalendarBar(onOnlineBookingRequested: () -> Unit) {
        // Warning fill, in contrast to the gray fill of the search-visibility bar that shares the
        // same callback and icon.
        CalendarBar(
            CalendarBarParams(
                text = context.getString(R.string.online_booking_online_bookings_disabled),
                fill = CalendarBarParams.Fill.WARNING,
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.online_booking_online_bookings_enable),
                    color = ActionButtonParams.PrimaryColor.White,
                    size = ActionButtonParams.Size.Small,
                    onClick = onOnlineBookingRequested,
                ),
                leftIconClickableContent = ClickableContent(
                    IconParams(R.drawable.control_warning_circle_fill_off)
                ) {},
            ),
        )
    }

    @Composable
    private fun OnlineBookingSearchVisibilityDisabledCalendarBar(onOnlineBookingRequested: () -> Unit) {
        CalendarBar(
            CalendarBarParams(
                text = context.getString(R.string.online_booking_search_visibility_disabled),
                fill = CalendarBarParams.Fill.GRAY,
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.online_booking_search_visibility_enable),
                    color = ActionButtonParams.PrimaryColor.White,
                    size = ActionButtonParams.Size.Small,
                    onClick = onOnlineBookingRequested,
                ),
                leftIconClickableContent = ClickableContent(
                    IconParams(R.drawable.control_warning_circle_fill_off)
                ) {},
            ),
        )
    }

    @Composable
    private fun WalkthroughCalendarBar(
        walkthrough: Walkthrough,
        onWalkthroughRequested: (WalkthroughType) -> Unit
    ) {
        // A null title or button label becomes an empty string. The button's click lambda passes
        // walkthrough.internalName, which is the WalkthroughType that assign's caller receives.
        CalendarBar(
            CalendarBarParams(
                text = walkthrough.reopenWalkthroughTitle ?: "",
                fill = CalendarBarParams.Fill.GRADIENT,
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    walkthrough.reopenWalkthroughButton ?: "",
                    ActionButtonParams.PrimaryColor.Black,
                    ActionButtonParams.Size.Small
                ) { onWalkthroughRequested(walkthrough.internalName) },
            )
        )
    }

    @Composable
    private fun ServiceTypeHelpClientsCalendarBar(
        onServiceTypeFAQRequested: () -> Unit,
        onServiceTypeAssignmentRequested: () -> Unit,
    ) {
        // Two actions: the footer button opens the FAQ and the main black button starts type
        // assignment.
        CalendarBar(
            CalendarBarParams(
                text = context.getString(R.string.service_type_help_clients),
                fill = CalendarBarParams.Fill.GRADIENT,
                footerActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.learn_more),
                    color = ActionButtonParams.PrimaryColor.White,
                    size = ActionButtonParams.Size.Small,
                    onClick = onServiceTypeFAQRequested,
                ),
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.service_type_assign_type),
                    color = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small,
                    onClick = onServiceTypeAssignmentRequested,
                ),
            ),
        )
    }

    @Composable
    private fun MissingPayoutDetailsCalendarBar(
        bannerType: BannerType,
        onMissingPayoutDetailsClick: (BannerType) -> Unit,
    ) {
        // The button forwards the bannerType given by assign, so the shared payments callback
        // learns which banner was clicked.
        CalendarBar(
            CalendarBarParams(
                text = context.getString(R.string.calendar_banner_missing_payout_details),
                fill = CalendarBarParams.Fill.GRADIENT,
                mainActionButtonParams = ActionButtonParams.createPrimary(
                    text = context.getString(R.string.show_more),
                    color = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small,
                    onClick = { onMissingPayoutDetailsClick(bannerType) },
                ),
            ),
        )
    }

    @Composable
    private fun BlikCalendarBar(
        text: String,
        subText: String?,
        bannerType: BannerType,
        onBlikBannerClick: (BannerType) -> Unit,
    ) {
        // No buttons. The bar-level onClick reports the banner type. The brand icon is given
        // QuameraColor.Unspecified as its tint and a null click handler of its own.
        CalendarBar(
            CalendarBarParams(
                text = text,
                fill = CalendarBarParams.Fill.GRADIENT,
                mainActionButtonParams = null,
                supportingText = subText,
                leftIconClickableContent = ClickableContent(
                    IconParams(
                        icon = R.drawable.brands_blik,
                        colorIconTint = QuameraColor.Unspecified,
                    ),
                    null,
                ),
                footerActionButtonParams = null,
                onClick = { onBlikBannerClick(bannerType) },
            )
        )
    }

    @Composable
    private fun TtpReminderCalendarBar(
        bannerType: BannerType,
        onTtpReminderBannerClick: (BannerType) -> Unit,
    ) {
        // Text-only bar with no button. Any interaction goes through the bar-level onClick with
        // the given bannerType.
        CalendarBar(
            CalendarBarParams(
                text = context.getString(R.string.calendar_banner_ttp_reminder_text),
                fill = CalendarBarParams.Fill.GRADIENT,
                mainActionButtonParams = null,
                onClick = { onTtpReminderBannerClick(bannerType) },
            )
        )
    }

    @Composable
    private fun MoneyInYourAccountCalendarBar(
        bannerType: BannerType,
        moneyAmountToDisplay: String,
        onFirstPayoutAfterKycBannerClick: (BannerType) -> Unit,
    ) {
        // The amount is inserted as the single format argument. formatSafe's nullable result is
        // passed directly as the text.
        CalendarBar(
            CalendarBarParams(
                text = StringUtils.formatSafe(
                    context.getString(R.string.calendar_banner_money_in_your_account_text),
                    moneyAmountToDisplay
                ),
                fill = CalendarBarParams.Fill.GRADIENT,
                mainActionButtonParams = null,
                onClick = { onFirstPayoutAfterKycBannerClick(bannerType) },
            )
        )
    }
}
