/*
 * Shows at most one banner inside a Compose view that is inflated into this layout, choosing the
 * banner from billing, business, walkthrough, banner and Iterable state passed in by the caller.
 * assign checks its conditions in a fixed priority order. The first match is rendered through
 * showView, which replaces the Compose content and reports true. When nothing matches, or a banner
 * lacks its required data, the view is hidden and false is returned. Each private or internal
 * composable maps one case to CalendarBarParams and wires the caller's callbacks to its buttons or
 * to a tap on the whole bar.
 */
package net.quamera.business.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.iterable.iterableapi.IterableEmbeddedMessage

import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.banner.BannerAdditionalData
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.business.lib.data.business.services.ServiceTypeMarketing
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BillingUtils
import net.quamera.business.utils.IterableEmbeddedMessageContent
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.banners.CalendarBar
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Hosts a single Compose view whose content is swapped on each assign call, so only the most
 * recently chosen bar is shown.
 */
class CalendarBarViewOld @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(
    context,
    attrs
) {

    /**
     * Inflated once during construction, and its composeView receives every bar that showView
     * renders.
     */
    private var binding: ViewComposeBinding = DataBindingUtils.inflateView(this, R.layout.view_compose)
    /**
     * Used only to format the offline-migration deadline date in prepareOfflineMigrationBarText.
     */
    private val dateResolver = RealLocalizationHelperResolver(context)

    /**
     * Returns true when a bar was rendered and false when the view was hidden, so callers can
     * react to whether anything is shown. The callbacks are not called here, apart from
     * onServiceTypeBarSeen; they are handed to the chosen composable and run on user clicks.
     */
    fun assign(
        calendarImportProcessing: Boolean,
        billingSettings: BillingSettingsResponse?,
        businessDetails: BusinessDetails?,
        serviceTypeMarketing: ServiceTypeMarketing?,
        featureServiceTypeEnabled: Boolean,
        walkthrough: Walkthrough?,
        bannerType: BannerType?,
        bannerAdditionalData: BannerAdditionalData?,
        iterableEmbeddedMessage: IterableEmbeddedMessage?,
        onCalendarImportMoreRequested: () -> Unit,
        onSubscriptionSettingsRequested: () -> Unit,
        onOnlineBookingRequested: () -> Unit,
        onServiceTypeBarSeen: () -> Unit,
        onServiceTypeAssignmentRequested: () -> Unit,
        onServiceTypeFAQRequested: () -> Unit,
        onWalkthroughRequested: (WalkthroughType) -> Unit,
        onCalendarBannerRequested: (BannerType) -> Unit,
        onIterableBarClick: (TargetType) -> Unit
    ): Boolean {
        // Made visible up front; branches that show no bar hide the view again.
        visibility = View.VISIBLE

        // Branch order is the priority. For example, if calendarImportProcessing is true and
        // offline migration is also allowed, only the import-processing bar is shown.
        return when {
            calendarImportProcessing -> showView {
                ImportProcessingCalendarBar(onCalendarImportMoreRequested)
            }

            // The `== true` check skips this branch when billingSettings or its flag is null.
            // Inside the branch, billingSettings is smart-cast to non-null.
            billingSettings?.isOfflineMigrationAllowed == true -> showView {
                OfflineMigrationCalendarBar(
                    response = billingSettings,
                    onClick = onSubscriptionSettingsRequested
                )
            }

            // Requires manager access or higher, and isVisibleInMarketplace must be exactly false,
            // so null does not match. notPublished passes when it is null or false. The `?.==
            // false` check lets businessDetails be used as non-null afterwards.
            AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && businessDetails?.isVisibleInMarketplace == false && businessDetails.notPublished != true -> showView {
                OnlineBookingDisabledCalendarBar(onClick = onOnlineBookingRequested)
            }

            // Reached only when the marketplace branch failed. If a business is both invisible in
            // the marketplace and hidden in search, the marketplace bar wins.
            AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && businessDetails?.hiddenInSearch == true && businessDetails.notPublished != true -> showView {
                OnlineBookingSearchVisibilityDisabledCalendarBar(onClick = onOnlineBookingRequested)
            }

            // Any non-null walkthrough shows its reopen bar ahead of service-type and banner bars.
            walkthrough != null -> showView {
                WalkthroughCalendarBar(
                    walkthrough = walkthrough,
                    onClick = onWalkthroughRequested
                )
            }

            // Requires both the feature flag and a showBanner value of exactly true.
            featureServiceTypeEnabled && serviceTypeMarketing?.showBanner == true -> {
                // Runs synchronously before rendering, and again on every assign call that selects
                // this branch.
                onServiceTypeBarSeen()
                showView {
                    ServiceTypeHelpClientsCalendarBar(
                        onAssignClick = onServiceTypeAssignmentRequested,
                        onLearnMoreClick = onServiceTypeFAQRequested
                    )
                }
            }

            // These two branches hide the view and return false for a banner whose required data is
            // missing, without falling through. In that case an Iterable message is not considered.
            bannerType == BannerType.PAYOUTS_AMOUNT && bannerAdditionalData?.amount == null -> {
                this.visibility = View.GONE
                false
            }

            bannerType == BannerType.MAKE_YOUR_PROFILE_PUBLIC && bannerAdditionalData?.text == null -> {
                this.visibility = View.GONE
                false
            }

            // The guards above ensure that amount is non-null for PAYOUTS_AMOUNT and text is
            // non-null for MAKE_YOUR_PROFILE_PUBLIC when this branch is reached.
            bannerType != null -> showView {
                when (bannerType) {
                    BannerType.PAYOUTS_AMOUNT -> MoneyInYourAccountCalendarBar(
                        bannerType = bannerType,
                        dataText = bannerAdditionalData?.amount ?: "",
                        onClick = onCalendarBannerRequested
                    )

                    // Every banner type except the two named here falls to the else arm and
                    // renders the missing-payout-details bar.
                    BannerType.MAKE_YOUR_PROFILE_PUBLIC -> MakeYourProfilePublicCalendarBar(
                        bannerType = bannerType,
                        dataMap = bannerAdditionalData,
                        onClick = onCalendarBannerRequested
                    )

                    else -> MissingPayoutDetailsCalendarBar(
                        bannerType = bannerType,
                        onClick = onCalendarBannerRequested
                    )
                }
            }

            // Lowest-priority bar. The message is converted to header, body and button fields by
            // IterableUtils.getContent before rendering.
            iterableEmbeddedMessage != null -> showView {
                IterableBar(
                    IterableUtils.getContent(iterableEmbeddedMessage),
                    onIterableBarClick
                )
            }

            else -> {
                // Nothing matched, so the view is removed from layout and the caller gets false.
                this.visibility = View.GONE
                false
            }
        }
    }

    /**
     * Works in two phases. When lockoutCounter is present, it builds an overdue message and
     * returns it if formatting succeeds. Otherwise, or if formatting yields null, it falls back to
     * a message built around the fixed migration deadline. The result can still be null if even
     * the last formatSafe fails.
     */
    private fun prepareOfflineMigrationBarText(
        lockoutCounter: Int?,
        discountOfferEnabled: Boolean,
        discountOfferPercent: Int?
    ): String? {
        var text: String? = null

        if (lockoutCounter != null) {
            // For a lockoutCounter of 3, the quantity string is chosen for 3 and formatted with 3.
            // That phrase then fills the first placeholder of the overdue templates.
            val paymentOverdue = context.resources.getQuantityString(
                R.plurals.plural_day,
                lockoutCounter,
                lockoutCounter
            )

            text = when {
                // For a counter of 3 with the offer enabled and percent 20, the discount template
                // gets the day phrase and 20. If that formatting returns null, the plain overdue
                // template is tried with the day phrase alone.
                discountOfferEnabled && discountOfferPercent != null -> {
                    StringUtils.formatSafe(
                        context.getString(R.string.offline_migration_bar_payment_overdue_discount),
                        paymentOverdue,
                        discountOfferPercent
                    )
                        ?: StringUtils.formatSafe(
                            context.getString(R.string.offline_migration_bar_payment_overdue),
                            paymentOverdue
                        )
                }

                else -> {
                    StringUtils.formatSafe(
                        context.getString(R.string.offline_migration_bar_payment_overdue),
                        paymentOverdue
                    )
                }
            }

            // A null here means both overdue formats failed, so execution falls through to the
            // deadline phase instead of returning null.
            if (text != null) {
                return text
            }
        }

        // Formatted with a short month name, and computed only when the overdue phase produced no
        // text.
        val paymentDate = dateResolver.formatLongDate(
            date = BillingUtils.OFFLINE_MIGRATION_DEADLINE,
            shortMonthName = true
        )

        return when {
            // Unlike the overdue phase, this phase ignores discountOfferEnabled and uses the
            // discount template whenever a percent is present.
            discountOfferPercent != null -> {
                text = StringUtils.formatSafe(
                    context.getString(R.string.offline_migration_bar_paid_discount),
                    paymentDate,
                    discountOfferPercent
                )
                // Returning early keeps the discount wording. Only a failed discount format falls
                // back to the plain deadline template below.
                if (text != null) {
                    return text
                }

                StringUtils.formatSafe(
                    context.getString(R.string.offline_migration_bar_paid),
                    paymentDate
                )
            }

            else -> {
                StringUtils.formatSafe(
                    context.getString(R.string.offline_migration_bar_paid),
                    paymentDate
                )
            }
        }
    }

    /**
     * Sets the view visible again so that a call made after an earlier hide still shows the bar.
     * It replaces any previous composition content, and always returns true so that assign can
     * return its result directly.
     */
    private fun showView(appropriateCalendarBar: @Composable () -> Unit): Boolean {
        this.visibility = View.VISIBLE
        binding.composeView.setContent { appropriateCalendarBar() }
        return true
    }

    /**
     * Gray bar with a small black "more" button. It is the only bar given top padding, of 8dp.
     */
    @Composable
    private fun ImportProcessingCalendarBar(onMoreClick: () -> Unit) = CalendarBar(
        CalendarBarParams(
            text = context.getString(R.string.calendar_import_processing_alert),
            fill = CalendarBarParams.Fill.GRAY,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.more),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = onMoreClick
            )
        ),
        modifier = Modifier.padding(top = 8.dp),
    )

    /**
     * The message is recomputed from the response each time this composes. The warning icon gets a
     * remembered no-op click handler, so it does nothing when tapped.
     */
    @Composable
    private fun OfflineMigrationCalendarBar(
        response: BillingSettingsResponse,
        onClick: () -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = prepareOfflineMigrationBarText(
                lockoutCounter = response.offlineMigrationLockoutCounter,
                discountOfferEnabled = response.showOfflineMigrationDiscountOffer,
                discountOfferPercent = response.offlineMigrationDiscountOfferPercent
            ),
            fill = CalendarBarParams.Fill.WARNING,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.learn_more),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = onClick
            ),
            endElement = ClickableContent(
                icon = IconParams(R.drawable.control_warning_circle_fill_off),
                onClick = remember { {} }
            )
        )
    )

    /**
     * Warning-filled bar whose button calls the online-booking callback. The trailing icon's click
     * is a remembered no-op.
     */
    @Composable
    private fun OnlineBookingDisabledCalendarBar(
        onClick: () -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = context.getString(R.string.online_booking_online_bookings_disabled),
            fill = CalendarBarParams.Fill.WARNING,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.online_booking_online_bookings_enable),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = onClick
            ),
            endElement = ClickableContent(
                icon = IconParams(R.drawable.control_warning_circle_fill_off),
                onClick = remember { {} }
            )
        )
    )

    /**
     * Same layout as the marketplace bar, but with gray fill and search-visibility texts. It uses
     * the same onOnlineBookingRequested callback.
     */
    @Composable
    private fun OnlineBookingSearchVisibilityDisabledCalendarBar(
        onClick: () -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = context.getString(R.string.online_booking_search_visibility_disabled),
            fill = CalendarBarParams.Fill.GRAY,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.online_booking_search_visibility_enable),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = onClick
            ),
            endElement = ClickableContent(
                icon = IconParams(R.drawable.control_warning_circle_fill_off),
                onClick = remember { {} }
            )
        )
    )

    /**
     * The title and button text come from the walkthrough and fall back to empty strings when
     * null. The click lambda is remembered per onClick and walkthrough, so it passes the current
     * walkthrough's type.
     */
    @Composable
    private fun WalkthroughCalendarBar(
        walkthrough: Walkthrough,
        onClick: (WalkthroughType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = walkthrough.reopenWalkthroughTitle ?: "",
            fill = CalendarBarParams.Fill.GRADIENT,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = walkthrough.reopenWalkthroughButton ?: "",
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = remember(onClick, walkthrough) { { onClick(walkthrough.type) } }
            ),
        )
    )

    /**
     * Has two buttons: the main one assigns a service type, and the top one opens the FAQ. The
     * call site uses named arguments, so the parameter order here does not matter.
     */
    @Composable
    private fun ServiceTypeHelpClientsCalendarBar(
        onLearnMoreClick: () -> Unit,
        onAssignClick: () -> Unit,
    ) = CalendarBar(
        CalendarBarParams(
            text = context.getString(R.string.service_type_help_clients),
            fill = CalendarBarParams.Fill.GRADIENT,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.service_type_assign_type),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = onAssignClick
            ),
            topButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.learn_more),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = onLearnMoreClick
            )
        )
    )

    /**
     * Gradient bar whose "show more" button reports the banner type it was built for. assign uses
     * it for every banner type not handled explicitly.
     */
    @Composable
    internal fun MissingPayoutDetailsCalendarBar(
        bannerType: BannerType,
        onClick: (BannerType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = context.getString(R.string.calendar_banner_missing_payout_details),
            fill = CalendarBarParams.Fill.GRADIENT,
            mainButtonParams = ActionButtonParams.createPrimary(
                text = context.getString(R.string.show_more),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = remember(onClick, bannerType) { { onClick(bannerType) } }
            ),
        )
    )

    /**
     * Has no buttons. The whole bar is clickable and reports bannerType, and the brand icon is
     * drawn untinted with no click of its own.
     */
    @Composable
    internal fun BlikCalendarBar(
        text: String,
        bottomText: String,
        bannerType: BannerType,
        onClick: (BannerType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = text,
            fill = CalendarBarParams.Fill.GRADIENT,
            mainButtonParams = null,
            bottomText = bottomText,
            endElement = ClickableContent(
                icon = IconParams(R.drawable.brands_blik, QuameraColor.Unspecified),
                onClick = null
            ),
            topButtonParams = null,
            onClick = remember(onClick, bannerType) { { onClick(bannerType) } }
        )
    )

    /**
     * A text-only reminder bar. Tapping anywhere on it reports the banner type.
     */
    @Composable
    internal fun TtpReminderCalendarBar(
        bannerType: BannerType,
        onClick: (BannerType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = context.getString(R.string.calendar_banner_ttp_reminder_text),
            fill = CalendarBarParams.Fill.GRADIENT,
            mainButtonParams = null,
            onClick = remember(onClick, bannerType) { { onClick(bannerType) } }
        )
    )

    /**
     * Inserts dataText into the money-in-account template with formatSafe. The bar has no button
     * and reports bannerType when tapped.
     */
    @Composable
    internal fun MoneyInYourAccountCalendarBar(
        bannerType: BannerType,
        dataText: String,
        onClick: (BannerType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = StringUtils.formatSafe(
                context.getString(R.string.calendar_banner_money_in_your_account_text),
                dataText
            ),
            fill = CalendarBarParams.Fill.GRADIENT,
            mainButtonParams = null,
            onClick = remember(onClick, bannerType) { { onClick(bannerType) } }
        )
    )

    /**
     * Shows the server-provided text, or an empty string when absent, with a non-clickable warning
     * icon. A tap on the bar reports bannerType.
     */
    @Composable
    internal fun MakeYourProfilePublicCalendarBar(
        bannerType: BannerType,
        dataMap: BannerAdditionalData?,
        onClick: (BannerType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = dataMap?.text ?: "",
            fill = CalendarBarParams.Fill.WARNING,
            mainButtonParams = null,
            endElement = ClickableContent(
                icon = IconParams(R.drawable.control_warning_circle_fill_off),
                onClick = null
            ),
            onClick = remember(onClick, bannerType) { { onClick(bannerType) } }
        )
    )

    /**
     * The header falls back to an empty string, while the body is passed through as is. A button
     * is added only when buttonRedirectTo is non-null, and clicking it reports that target to
     * onClick.
     */
    @Composable
    private fun IterableBar(
        content: IterableEmbeddedMessageContent,
        onClick: (TargetType) -> Unit
    ) = CalendarBar(
        CalendarBarParams(
            text = content.header ?: "",
            fill = CalendarBarParams.Fill.GRADIENT,
            bottomText = content.body,
            mainButtonParams = content.buttonRedirectTo?.let { target ->
                ActionButtonParams.createPrimary(
                    text = (content.buttonText ?: ""),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small,
                    onClick = remember(onClick, target) { { onClick(target) } }
                )
            },
        )
    )
}
