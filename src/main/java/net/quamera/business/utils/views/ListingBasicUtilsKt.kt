/*
 * Builds ListingBasicParams row models for the business app's list screens: Stripe payout methods,
 * KYC and fast-payout status, account holder names, wallet transactions and payouts, navigation
 * and settings tiles, staffers and vouchers. Each public overload reads a domain object, turns
 * string resource ids into text through ResourcesResolver, and picks text styles, colours, icons
 * and badges from its status fields. The payout-method overloads first work out the two text
 * lines, then hand them to a private create that adds the card or bank icon, the chevron and the
 * badges. Nothing is cached between calls, and the functions can be called in any order.
 */
package net.quamera.business.utils.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi

import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeCardDetails
import net.quamera.business.lib.connection.response.business.stripe.StripeCompanyDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.response.business.stripe.StripePersonalDetails
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayout
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutType
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransaction
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionStatus
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.stripe.PayoutMethodErrorCode
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.R
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.Format1Value
import net.quamera.common.base.utils.StringUtils.Format2Values
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * True only when a bank account is present and the given account type reports IBAN. Card-only
 * methods are always false here, whatever bankAccountType says. Callers use this to swap which of
 * the two lines carries the emphasis.
 */
private fun isIbanPayoutMethod(stripePayoutMethod: StripePayoutMethod, bankAccountType: StripeBankAccountType) =
	stripePayoutMethod.bankAccount != null && bankAccountType.isIban()

fun ListingBasicParams.Companion.create(
	stripePayoutMethod: StripePayoutMethod,
	payoutsActive: Boolean,
	bankAccountType: StripeBankAccountType,
	resourcesResolver: ResourcesResolver,
	onClick: (() -> Unit)?
): ListingBasicParams {
	// The card branch always returns a non-null Pair, so the bank-account branch runs only when
	// card is null.
	val pair = stripePayoutMethod.card?.let { card ->
		createLine1AndLine2ParamsForCardPayoutMethod(card, resourcesResolver)
	} ?: stripePayoutMethod.bankAccount?.let {
		if (isIbanPayoutMethod(stripePayoutMethod, bankAccountType)) {
			// IBAN case: the label goes first, and the last digits are formatted together with the
			// account's country code.
			Pair(
				first = resourcesResolver.getString(R.string.account_verification_iban_number),
				second = PosUtils.formatPayoutMethodLastDigits(stripePayoutMethod.bankAccount?.lastDigits,
					countryCode = stripePayoutMethod.bankAccount?.country)
			)
		} else {
			Pair(
				first = PosUtils.formatPayoutMethodLastDigits(it.lastDigits),
				second = StringUtils.format2Values(
					value1 = resourcesResolver.getString(PosUtils.getBankIdentifierLabelResId(bankAccountType)),
					value2 = it.routingNumber,
					format = StringUtils.Format2Values.COLON_WITH_SPACE
				)
			)
		}
	} ?: Pair(first = "", second = "")

	// When the method has an error code, getMainTextColor returns the secondary colour, so the
	// digits look muted on an errored method.
	val textParams1 = TextParams.Basic(
		text = pair.first,
		style = if (isIbanPayoutMethod(stripePayoutMethod, bankAccountType)) QuameraTextStyle.ParagraphS else QuameraTextStyle.LabelL,
		color = if (isIbanPayoutMethod(stripePayoutMethod, bankAccountType)) QuameraColor.ContentSecondary else stripePayoutMethod.getMainTextColor()
	)
	// The second value can be null, for example when the expiry-date or format helper gives
	// nothing back. In that case the row has no second line.
	val textParams2 = pair.second?.let {
		TextParams.Basic(
			text = it,
			style = if (isIbanPayoutMethod(stripePayoutMethod, bankAccountType)) QuameraTextStyle.LabelL else QuameraTextStyle.ParagraphS,
			color = if (isIbanPayoutMethod(stripePayoutMethod, bankAccountType)) stripePayoutMethod.getMainTextColor() else QuameraColor.ContentSecondary
		)
	}
	// Shared tail with the other payout-method overload. Passing onClick through also decides
	// whether the chevron end icon appears.
	return create(
		line1TextParams = textParams1,
		line2TextParams = textParams2,
		stripePayoutMethod = stripePayoutMethod,
		payoutsActive = payoutsActive,
		resourcesResolver = resourcesResolver,
		onClick = onClick
	)
}

fun ListingBasicParams.Companion.create(
	stripePayoutMethod: StripePayoutMethod,
	payoutsActive: Boolean,
	resourcesResolver: ResourcesResolver,
): ListingBasicParams {
	// Same card-first rule as the other overload. A method with neither a card nor a bank account
	// gives two empty lines.
	val pair = stripePayoutMethod.card?.let { card ->
		createLine1AndLine2ParamsForCardPayoutMethod(card, resourcesResolver)
	} ?: stripePayoutMethod.bankAccount?.let {
		// The iban field is copied into a local so the null check smart-casts it to a String for
		// the Pair below.
		val iban = it.iban
		// Without an IBAN, the row shows the last digits plus a "routing number: value" line, with
		// a fixed label instead of one chosen by account type.
		if (iban == null) {
			Pair(
				first = PosUtils.formatPayoutMethodLastDigits(it.lastDigits),
				second = StringUtils.format2Values(
					value1 = resourcesResolver.getString(R.string.routing_number),
					value2 = it.routingNumber,
					format = StringUtils.Format2Values.COLON_WITH_SPACE
				)
			)
		} else {
			// With an IBAN, the full IBAN string is the main line and the IBAN label sits under
			// it. This is the opposite order to the first overload.
			Pair(
				first = iban,
				second = resourcesResolver.getString(R.string.quamera_wallet_iban_number),
			)
		}
	} ?: Pair(first = "", second = "")

	val textParams1 = TextParams.Basic(
		text = pair.first,
		style = QuameraTextStyle.LabelL,
		color = stripePayoutMethod.getMainTextColor()
	)
	// A null second value leaves the row with a single line.
	val textParams2 = pair.second?.let {
		TextParams.Basic(
			text = it,
			style = QuameraTextStyle.ParagraphM,
			color = QuameraColor.ContentSecondary
		)
	}
	// onClick = null means the private builder leaves endIcon null.
	return create(
		line1TextParams = textParams1,
		line2TextParams = textParams2,
		stripePayoutMethod = stripePayoutMethod,
		payoutsActive = payoutsActive,
		resourcesResolver = resourcesResolver,
		onClick = null
	)
}

fun ListingBasicParams.Companion.create(
	stripeKycStatus: StripeKycStatus?,
	resourcesResolver: ResourcesResolver
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = resourcesResolver.getString(R.string.kyc_account_verification),
			style = QuameraTextStyle.ParagraphM,
			color = QuameraColor.ContentSecondary
		),
		line2 = TextParams.Basic(
			text = resourcesResolver.getString(
				when (stripeKycStatus) {
					StripeKycStatus.VERIFICATION_PENDING -> R.string.stripe_pending
					StripeKycStatus.VERIFIED -> R.string.dashboard_filter_type_finished
					StripeKycStatus.NOT_VERIFIED -> R.string.stripe_pending
					else -> R.string.empty
				}
			),
			style = QuameraTextStyle.ParagraphL
		)
	),
	mainBadgeParams = BadgeParams.create(
		stripeKycStatus,
		resourcesResolver
	)
)

fun ListingBasicParams.Companion.create(
	personalDetails: StripePersonalDetails,
	resourcesResolver: ResourcesResolver
) = create(
	stripeAccountNameToDisplay = StringUtils.orDash(personalDetails.run {
		firstName.safeLet(lastName) { firstName, lastName ->
			StringUtils.format2Values(
				value1 = firstName,
				value2 = lastName,
				format = Format2Values.SPACE
			)
		}
	}),
	isStripeIndividualAccount = true,
	resourcesResolver = resourcesResolver
)

/**
 * Company accounts show the company name (passed through orDash) under the company-name caption.
 */
fun ListingBasicParams.Companion.create(
	companyDetails: StripeCompanyDetails,
	resourcesResolver: ResourcesResolver
) = create(
	stripeAccountNameToDisplay = StringUtils.orDash(companyDetails.name),
	isStripeIndividualAccount = false,
	resourcesResolver = resourcesResolver
)

/**
 * Fast-payout status row. It shows "active" only when FastPayoutsUtils allows the status AND at
 * least one payout method has a card. With a null response, the any check gives null, which is not
 * == true, so the row reads "inactive". The bottom divider is shown only when
 * providerSpecific.businessType is non-null.
 */
fun ListingBasicParams.Companion.create(
	accountDetailsResponse: StripeAccountDetailsResponse?,
	resourcesResolver: ResourcesResolver
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = resourcesResolver.getString(R.string.account_verification_fast_payout_status),
			style = QuameraTextStyle.ParagraphM,
			color = QuameraColor.ContentSecondary
		),
		line2 = TextParams.Basic(
			text = resourcesResolver.getString(
				if (FastPayoutsUtils.areFastPayoutsAllowed(accountDetailsResponse?.fastPayoutsStatus) &&
					accountDetailsResponse?.payoutMethods?.any { it.card != null } == true
				) R.string.active else R.string.inactive
			),
			style = QuameraTextStyle.ParagraphL
		),
	),
	bottomLineVisible = accountDetailsResponse?.providerSpecific?.businessType != null,
)

/**
 * Shared two-line layout for the personal and company name rows: a small secondary caption above
 * the name in LabelL.
 */
private fun ListingBasicParams.Companion.create(
	stripeAccountNameToDisplay: String,
	isStripeIndividualAccount: Boolean,
	resourcesResolver: ResourcesResolver
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = resourcesResolver.getString(
				if (isStripeIndividualAccount) {
					R.string.account_verification_account_details_full_name
				} else {
					R.string.account_verification_account_details_company_name
				}
			),
			style = QuameraTextStyle.ParagraphS,
			color = QuameraColor.ContentSecondary
		),
		line2 = TextParams.Basic(
			text = stripeAccountNameToDisplay,
			style = QuameraTextStyle.LabelL
		)
	),
)

/**
 * Builds a wallet transaction row, or returns null when the transaction has no status, so callers
 * must skip null results. Each when over QuameraWalletTransactionStatus is used as an expression
 * without an else branch, so adding a status value makes every one of them fail to compile until
 * it is mapped. The start icon, its tint and its background colour are chosen independently from
 * the same status.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun ListingBasicParams.Companion.create(
	transaction: QuameraWalletTransaction,
	resourcesResolver: ResourcesResolver,
	bottomLineVisible: Boolean = true,
	onClick: (() -> Unit)?,
): ListingBasicParams? {
	val status = transaction.status ?: return null
	// Only the amount on the right uses this colour. isNegative is defined on the status type.
	val textColor = if (status.isNegative()) {
		QuameraColor.ContentNegative
	} else {
		QuameraColor.ContentPrimary
	}

	val statusLabel = resourcesResolver.getString(
		when (status) {
			QuameraWalletTransactionStatus.PAID -> R.string.paid
			QuameraWalletTransactionStatus.SENT -> R.string.sent
			QuameraWalletTransactionStatus.PROCESSING -> R.string.quamera_wallet_processing
			QuameraWalletTransactionStatus.FAILED -> R.string.failed
			QuameraWalletTransactionStatus.CANCELED -> R.string.canceled
			QuameraWalletTransactionStatus.ACTION_NEEDED -> R.string.quamera_wallet_transaction_action_needed
		}
	)

	// PROCESSING and ACTION_NEEDED share the clock icon. The arrow icons separate incoming (PAID)
	// from outgoing (SENT).
	val iconRes = when (status) {
		QuameraWalletTransactionStatus.PAID -> R.drawable.control_right_arrow_angle_down_small
		QuameraWalletTransactionStatus.SENT -> R.drawable.control_left_arrow_angle_up_small
		QuameraWalletTransactionStatus.PROCESSING,
		QuameraWalletTransactionStatus.ACTION_NEEDED,
		-> R.drawable.control_clock_fill_off

		QuameraWalletTransactionStatus.FAILED -> R.drawable.control_cancel
		QuameraWalletTransactionStatus.CANCELED -> R.drawable.control_close_small
	}

	// SENT shares the negative tint with FAILED, so outgoing money is tinted the same as a
	// failure.
	val iconTint = when (status) {
		QuameraWalletTransactionStatus.PAID -> QuameraColor.ContentPositive
		QuameraWalletTransactionStatus.SENT, QuameraWalletTransactionStatus.FAILED -> QuameraColor.ContentNegative
		QuameraWalletTransactionStatus.PROCESSING, QuameraWalletTransactionStatus.ACTION_NEEDED -> QuameraColor.ContentWarning
		QuameraWalletTransactionStatus.CANCELED -> QuameraColor.ContentDisabled
	}

	// Background colours follow the same grouping as the tints above.
	val iconBackgroundColor = when (status) {
		QuameraWalletTransactionStatus.PAID -> QuameraColor.BackgroundPositiveLight
		QuameraWalletTransactionStatus.SENT, QuameraWalletTransactionStatus.FAILED -> QuameraColor.BackgroundNegativeLight
		QuameraWalletTransactionStatus.PROCESSING, QuameraWalletTransactionStatus.ACTION_NEEDED -> QuameraColor.BackgroundWarningLight
		QuameraWalletTransactionStatus.CANCELED -> QuameraColor.BackgroundDisabled
	}

	return ListingBasicParams(
		verticalAlign = ListingBasicParams.VerticalAlign.Center,
		startIcon = ClickableContent(
			content = IconParams(
				iconId = iconRes,
				iconTint = iconTint,
				backgroundParams = BackgroundParams.Color(tint = iconBackgroundColor)
			)
		),
		mainTextsParams = TextsParams(
			line1 = TextParams.Basic(
				text = transaction.date ?: "",
				style = QuameraTextStyle.ParagraphM,
			),
			line2 = TextParams.Basic(
				text = (transaction.typeLabel?.let {
					// With a type label, three parts are joined; without one, only status and
					// client are. For example, typeLabel = null and client = "X" passes the status
					// label and "X" to format2Values. A missing client still takes part as an
					// empty string in both forms.
					StringUtils.format3Values(
						value1 = statusLabel,
						value2 = it,
						value3 = transaction.client ?: "",
						format = StringUtils.Format3Values.DOT_WITH_SPACES,
					)
				} ?: StringUtils.format2Values(
					value1 = statusLabel,
					value2 = transaction.client ?: "",
					format = StringUtils.Format2Values.DOT_WITH_SPACES,
				)),
				style = QuameraTextStyle.ParagraphM,
				color = QuameraColor.ContentSecondary
			)
		),
		additionalTextsParams = TextsParams(
			line1 = TextParams.Basic(
				text = transaction.value ?: "",
				style = QuameraTextStyle.LabelM,
				color = textColor
			)
		),
		bottomLineVisible = bottomLineVisible,
		onClick = onClick
	)
}

@OptIn(ExperimentalComposeUiApi::class)
fun ListingBasicParams.Companion.create(
	payout: QuameraWalletPayout,
	resourcesResolver: ResourcesResolver,
	bottomLineVisible: Boolean = true,
): ListingBasicParams? {
	val status = payout.status ?: return null

	// IN_TRANSIT and IN_PAYMENT_PROCESSOR share the clock icon, just as they share the warning
	// tint and the "processing" label below.
	val iconRes = when (status) {
		QuameraWalletPayoutStatus.ARRIVED -> R.drawable.payments_dollar
		QuameraWalletPayoutStatus.IN_TRANSIT,
		QuameraWalletPayoutStatus.IN_PAYMENT_PROCESSOR,
		-> R.drawable.control_clock_fill_off

		QuameraWalletPayoutStatus.FAILED -> R.drawable.control_warning_circle_fill_off
		QuameraWalletPayoutStatus.CANCELED -> R.drawable.control_close_small
	}

	// Only the combination of type FAST and status ARRIVED triggers the white icon on a purple
	// gradient. A fast payout in any other status falls back to the status colours.
	val isFastPaidPayout = payout.type == QuameraWalletPayoutType.FAST &&
		status == QuameraWalletPayoutStatus.ARRIVED
	val iconTint = if (isFastPaidPayout) {
		QuameraColor.ContentWhite
	} else {
		when (status) {
			QuameraWalletPayoutStatus.ARRIVED -> QuameraColor.ContentPositive
			QuameraWalletPayoutStatus.IN_TRANSIT,
			QuameraWalletPayoutStatus.IN_PAYMENT_PROCESSOR,
			-> QuameraColor.ContentWarning

			QuameraWalletPayoutStatus.FAILED -> QuameraColor.ContentNegative
			QuameraWalletPayoutStatus.CANCELED -> QuameraColor.ContentDisabled
		}
	}

	// The gradient replaces the plain colour background, so the status-based colour below is
	// computed only for non-highlighted payouts.
	val iconBackgroundParams = if (isFastPaidPayout) {
		BackgroundParams.Gradient(QuameraGradient.GradientPurple)
	} else {
		val iconBackgroundColor = when (status) {
			QuameraWalletPayoutStatus.ARRIVED -> QuameraColor.BackgroundPositiveLight
			QuameraWalletPayoutStatus.IN_TRANSIT,
			QuameraWalletPayoutStatus.IN_PAYMENT_PROCESSOR,
			-> QuameraColor.BackgroundWarningLight

			QuameraWalletPayoutStatus.FAILED -> QuameraColor.BackgroundNegativeLight
			QuameraWalletPayoutStatus.CANCELED -> QuameraColor.BackgroundDisabled
		}
		BackgroundParams.Color(iconBackgroundColor)
	}

	// Both in-flight statuses read as "processing". ARRIVED reuses the same "paid" string as
	// transactions.
	val payoutStatusText = when (status) {
		QuameraWalletPayoutStatus.ARRIVED -> resourcesResolver.getString(R.string.paid)
		QuameraWalletPayoutStatus.IN_TRANSIT,
		QuameraWalletPayoutStatus.IN_PAYMENT_PROCESSOR,
		-> resourcesResolver.getString(R.string.quamera_wallet_processing)

		QuameraWalletPayoutStatus.FAILED -> resourcesResolver.getString(R.string.failed)
		QuameraWalletPayoutStatus.CANCELED -> resourcesResolver.getString(R.string.canceled)
	}

	// Any type other than FAST, including a null type, is labelled as a standard payout.
	val payoutTypeText = resourcesResolver.getString(
		if (payout.type == QuameraWalletPayoutType.FAST) R.string.fast_payout else R.string.standard_payout
	)
	// This reads payout.status again, which at this point equals the non-null status local. Only
	// FAILED turns the amount red. CANCELED amounts stay in the primary colour.
	val amountTextColor = if (payout.status == QuameraWalletPayoutStatus.FAILED) {
		QuameraColor.ContentNegative
	} else {
		QuameraColor.ContentPrimary
	}

	return ListingBasicParams(
		verticalAlign = ListingBasicParams.VerticalAlign.Center,
		startIcon = ClickableContent(
			content = IconParams(
				iconId = iconRes,
				iconTint = iconTint,
				backgroundParams = iconBackgroundParams
			)
		),
		mainTextsParams = TextsParams(
			line1 = TextParams.Basic(
				text = payout.date ?: "",
				style = QuameraTextStyle.ParagraphM,
			),
			line2 = TextParams.Basic(
				text = if (payout.type == QuameraWalletPayoutType.FAST) {
					// Fast payouts show just "status · type", with no arrival estimate.
					StringUtils.format2Values(
						value1 = payoutStatusText,
						value2 = payoutTypeText,
						format = StringUtils.Format2Values.DOT_WITH_SPACES
					)
				} else {
					// The estimated-arrival string resource is filled through formatSafe with the
					// expected date. A missing date becomes a dash, so the third part is never
					// blank.
					StringUtils.format3Values(
						value1 = payoutStatusText,
						value2 = payoutTypeText,
						value3 = StringUtils.formatSafe(
							resourcesResolver.getString(R.string.quamera_wallet_estimated_arrival),
							StringUtils.orDash(payout.expectedArrivalDate)
						),
						format = StringUtils.Format3Values.DOT_WITH_SPACES
					)
				},
				style = QuameraTextStyle.ParagraphS,
				color = QuameraColor.ContentSecondary
			)
		),
		additionalTextsParams = TextsParams(
			line1 = TextParams.Basic(
				text = payout.amount ?: "",
				style = QuameraTextStyle.LabelM,
				color = amountTextColor
			)
		),
		bottomLineVisible = bottomLineVisible
	)
}

/**
 * Resource-id variant. It resolves the title and description strings and delegates to the String
 * overload below with the same icon and click handler.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun ListingBasicParams.Companion.createForNavigationTile(
	@StringRes titleId: Int,
	@StringRes descriptionId: Int,
	@DrawableRes iconId: Int,
	resourcesResolver: ResourcesResolver,
	onClick: () -> Unit,
) = createForNavigationTile(
	title = resourcesResolver.getString(titleId),
	description = resourcesResolver.getString(descriptionId),
	iconId = iconId,
	onClick = onClick,
)

/**
 * Navigation tile with 16 dp vertical padding and no divider. The row and the trailing chevron
 * both invoke the same onClick.
 */
fun ListingBasicParams.Companion.createForNavigationTile(
	title: String,
	description: String,
	@DrawableRes iconId: Int,
	onClick: () -> Unit,
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	verticalPadding = ListingVerticalPadding.Dp16,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = title,
			style = QuameraTextStyle.LabelM,
		),
		line2 = TextParams.Basic(
			text = description,
			style = QuameraTextStyle.ParagraphM,
		)
	),
	startIcon = ClickableContent(
		content = IconParams(
			iconId = iconId,
			iconTint = QuameraColor.ContentPrimary,
		)
	),
	endIcon = ClickableContent(
		content = IconParams(iconId = R.drawable.chevron_right),
		onClick = onClick
	),
	bottomLineVisible = false,
	onClick = onClick
)

/**
 * Shared builder for payout-method rows. The start icon is the card brand icon from
 * CreditCardsUtils, or a generic bank account icon when there is no card, drawn untinted at size
 * 40. A chevron end icon is added only when onClick is non-null. The chevron is built without its
 * own handler. Badges come from two parallel when chains: the main badge takes .first of the
 * chosen pair, and the additional badge takes .second.
 */
private fun ListingBasicParams.Companion.create(
	line1TextParams: TextParams.Basic,
	line2TextParams: TextParams.Basic?,
	stripePayoutMethod: StripePayoutMethod,
	payoutsActive: Boolean,
	resourcesResolver: ResourcesResolver,
	onClick: (() -> Unit)?
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	startIcon = ClickableContent(
		content = IconParams(
			iconId = stripePayoutMethod.card?.let {
				// getCardIcon is given the card brand.
				CreditCardsUtils.getCardIcon(it.brand)
			} ?: R.drawable.payments_cards_bank_account,
			iconTint = QuameraColor.Unspecified,
			forceIconSize = 40,
		)
	),
	mainTextsParams = TextsParams(
		line1 = line1TextParams,
		line2 = line2TextParams
	),
	endIcon = onClick?.let {
		ClickableContent(
			content = IconParams(iconId = R.drawable.control_chevron_right_small)
		)
	},
	mainBadgeParams = when {
		stripePayoutMethod.errorCode != null -> {
			createErrorBadge(stripePayoutMethod = stripePayoutMethod, resolver = resourcesResolver) to null
		}

		stripePayoutMethod.isDefaultForRegularPayouts && stripePayoutMethod.isDefaultForFastPayouts -> {
			createStandardBadge(resolver = resourcesResolver, payoutsActive = payoutsActive, size = BadgeParams.Size.Small) to
				createFastPayoutBadge(
					resolver = resourcesResolver,
					size = BadgeParams.Size.Small,
					method = stripePayoutMethod,
					payoutsActive = payoutsActive
				)
		}

		stripePayoutMethod.isDefaultForRegularPayouts -> {
			createStandardBadge(
				resolver = resourcesResolver,
				size = BadgeParams.Size.Large(),
				payoutsActive = payoutsActive
			) to null
		}

		stripePayoutMethod.isDefaultForFastPayouts -> {
			createFastPayoutBadge(
				resolver = resourcesResolver,
				size = BadgeParams.Size.Large(),
				method = stripePayoutMethod,
				payoutsActive = payoutsActive
			) to null
		}

		else -> {
			// A method that is not default for any payout type and has no error shows no badge.
			null to null
		}
	}.first,
	// a second badge is shown only when the method is default for both payout types
	additionalBadgeParams = when {
		// The error check comes first here too, so an errored method that is default for both
		// payout types shows only the error badge.
		stripePayoutMethod.errorCode != null -> {
			null to null
		}

		stripePayoutMethod.isDefaultForRegularPayouts && stripePayoutMethod.isDefaultForFastPayouts -> {
			createStandardBadge(resolver = resourcesResolver, payoutsActive = payoutsActive, size = BadgeParams.Size.Small) to
				createFastPayoutBadge(
					resolver = resourcesResolver,
					size = BadgeParams.Size.Small,
					method = stripePayoutMethod,
					payoutsActive = payoutsActive
				)
		}

		else -> {
			null to null
		}
	}.second,
	onClick = onClick
)

/**
 * The standard-payout badge is positive while payouts are active, and disabled otherwise. The size
 * is chosen by the caller: small when paired with the fast badge, large when shown alone.
 */
private fun createStandardBadge(
	resolver: ResourcesResolver,
	payoutsActive: Boolean,
	size: BadgeParams.Size
) = BadgeParams(
	text = resolver.getString(R.string.standard_payout),
	style = if (payoutsActive) BadgeParams.Style.Positive else BadgeParams.Style.Disabled,
	size = size
)

/**
 * Fast-payout badge style, in priority order: disabled when payouts are inactive, warning while
 * isUnderFastPayoutBlockTimeLimit holds, otherwise Sea.
 */
private fun createFastPayoutBadge(
	resolver: ResourcesResolver,
	size: BadgeParams.Size,
	method: StripePayoutMethod,
	payoutsActive: Boolean
) = BadgeParams(
	text = resolver.getString(R.string.fast_payout),
	style = when {
		// Inactive payouts take precedence, so the block-time warning is never shown on a disabled
		// badge.
		!payoutsActive -> BadgeParams.Style.Disabled
		method.isUnderFastPayoutBlockTimeLimit() -> BadgeParams.Style.Warning
		else -> BadgeParams.Style.Sea
	},
	size = size
)

/**
 * Returns null when the method has no error code. The when covers PayoutMethodErrorCode
 * exhaustively, and ERROR is its only branch, rendered as a large negative badge.
 */
private fun createErrorBadge(
	stripePayoutMethod: StripePayoutMethod,
	resolver: ResourcesResolver
): BadgeParams? =
	when (stripePayoutMethod.errorCode ?: return null) {
		PayoutMethodErrorCode.ERROR -> {
			BadgeParams(
				text = resolver.getString(R.string.quamera_wallet_error),
				style = BadgeParams.Style.Negative,
				size = BadgeParams.Size.Large()
			)
		}
	}

private fun createLine1AndLine2ParamsForCardPayoutMethod(
	cardDetails: StripeCardDetails,
	resourcesResolver: ResourcesResolver
) =
	Pair(
		first = PosUtils.formatPayoutMethodLastDigits(cardDetails.lastDigits),
		second = CreditCardsUtils.getCardExpiryDateString(
			expiryMonth = cardDetails.expiryMonth,
			expiryYear = cardDetails.expiryYear,
			resourcesResolver = resourcesResolver
		)
	)

/**
 * Used for the emphasised line of payout-method rows. An error code mutes it to the secondary
 * colour.
 */
private fun StripePayoutMethod.getMainTextColor() =
	if (errorCode != null) QuameraColor.ContentSecondary else QuameraColor.ContentPrimary

fun ListingBasicParams.Companion.createForStaffer(
	stafferForListingBasicParams: StafferForListingBasicParams,
	dragVisible: Boolean = false,
	warningIconVisible: Boolean = false,
	bottomLineVisible: Boolean = true,
	resourcesResolver: ResourcesResolver,
	utilsResolver: UtilsResolver,
	onClick: (() -> Unit)?,
): ListingBasicParams {
	return ListingBasicParams(
		verticalAlign = ListingBasicParams.VerticalAlign.Center,
		verticalPadding = ListingVerticalPadding.Dp16,
		dragVisible = dragVisible,
		mainTextsParams = TextsParams(
			line1 = TextParams.Basic(
				text = utilsResolver.getStafferNameWithMePrefix(stafferForListingBasicParams.staffer.name ?: "", stafferForListingBasicParams.staffer.id),
				style = QuameraTextStyle.LabelL,
				color = QuameraColor.ContentPrimary
			),
			line2 = (if (stafferForListingBasicParams is StafferForListingBasicParams.WithCustomPosition) {
				// A WithCustomPosition instance always uses its customPosition, even when the
				// staffer also has a position.
				stafferForListingBasicParams.customPosition
			} else {
				// The elvis fallback covers both a null position and a null result from
				// letNotEmpty, and yields the translated access level on its own.
				stafferForListingBasicParams.staffer.position?.let {
					// When the position is non-empty, the access level comes first and the
					// position second, joined with dots.
					StringUtils.letNotEmpty(it) { stafferPosition ->
						StringUtils.format2Values(
							value1 = resourcesResolver.translateEnum(stafferForListingBasicParams.staffer.accessLevel),
							value2 = stafferPosition,
							format = StringUtils.Format2Values.DOT_WITH_SPACES
						)
					}
				} ?: resourcesResolver.translateEnum(stafferForListingBasicParams.staffer.accessLevel)
			}).let {
				// Building the line first and then filtering with takeIf means an empty string
				// gives no second line rather than a blank one.
				TextParams.Basic(
					text = it,
					style = QuameraTextStyle.ParagraphM,
					color = QuameraColor.ContentPrimary
				)
			}.takeIf { it.text.isNotEmpty() }
		),
		endIcon = ClickableContent(
			content = IconParams(
				iconId = R.drawable.control_warning_circle_fill_on,
				iconTint = QuameraColor.ContentWarning,
			),
		).takeIf { warningIconVisible },
		endElement = ListingBasicParams.EndElement.Icon(
			ClickableContent(
				content = IconParams(
					iconId = R.drawable.control_chevron_right_small,
					iconTint = QuameraColor.ContentPrimary,
				),
			)
		).takeIf { onClick != null },
		avatarParams = AvatarParams.createMedium(resource = stafferForListingBasicParams.staffer),
		onClick = onClick,
		bottomLineVisible = bottomLineVisible
	)
}

/**
 * Single-line navigation option. The caller's badge is passed through unchanged and may be null.
 * The chevron and the row share the same onClick.
 */
fun ListingBasicParams.Companion.createForNoShowProtectionNavigationOption(
	title: String,
	badgeParams: BadgeParams?,
	onClick: () -> Unit,
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = title,
			style = QuameraTextStyle.ParagraphL,
		)
	),
	mainBadgeParams = badgeParams,
	endIcon = ClickableContent(
		content = IconParams(iconId = R.drawable.chevron_right),
		onClick = onClick
	),
	onClick = onClick
)


/**
 * Settings tile. The "new" badge is built every time but kept only when showBadgeNew is true. The
 * grey arrow end icon is forced to size 12 and has the same click handler as the row.
 */
fun ListingBasicParams.Companion.createForSettingsTile(
	@StringRes titleId: Int,
	@StringRes descriptionId: Int,
	@DrawableRes iconId: Int,
	showBadgeNew: Boolean,
	resourcesResolver: ResourcesResolver,
	onClick: () -> Unit,
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	verticalPadding = ListingVerticalPadding.Dp16,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = resourcesResolver.getString(titleId),
			style = QuameraTextStyle.LabelL,
		),
		line2 = TextParams.Basic(
			text = resourcesResolver.getString(descriptionId),
			style = QuameraTextStyle.ParagraphS,
			color = QuameraColor.ContentSecondary,
		)
	),
	mainBadgeParams = BadgeParams(
		text = resourcesResolver.getString(R.string.settings_badge_new),
		style = BadgeParams.Style.Boost,
		size = BadgeParams.Size.Large()
	).takeIf { showBadgeNew },
	startIcon = ClickableContent(
		content = IconParams(
			iconId = iconId,
			iconTint = QuameraColor.ContentPrimary,
		)
	),
	endIcon = ClickableContent(
		content = IconParams(
			iconId = R.drawable.arrow_right_gray,
			iconTint = QuameraColor.ContentTertiary,
			forceIconSize = 12
		),
		onClick = onClick
	),
	onClick = onClick,
)

/**
 * Voucher row: the name on the left (empty when null) with a subtitle from buildVoucherSubtitle.
 * On the right, a "remaining" caption sits above the remaining/initial service count, aligned to
 * the end.
 */
fun ListingBasicParams.Companion.createForVoucherRedeem(
	voucher: Voucher,
	resourcesResolver: ResourcesResolver,
	onClick: () -> Unit,
) = ListingBasicParams(
	verticalAlign = ListingBasicParams.VerticalAlign.Center,
	verticalPadding = ListingVerticalPadding.Dp16,
	mainTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = voucher.name.orEmpty(),
			style = QuameraTextStyle.LabelL,
		),
		line2 = TextParams.Basic(
			text = buildVoucherSubtitle(voucher),
			style = QuameraTextStyle.ParagraphM,
			color = QuameraColor.ContentSecondary,
		)
	),
	startIcon = ClickableContent(
		content = IconParams(
			iconId = R.drawable.pos_package,
			iconTint = QuameraColor.ContentSecondary,
			backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)
		)
	),
	additionalTextsParams = TextsParams(
		line1 = TextParams.Basic(
			text = resourcesResolver.getString(R.string.remaining),
			style = QuameraTextStyle.ParagraphS,
			color = QuameraColor.ContentSecondary,
		),
		line2 = TextParams.Basic(
			text = buildVoucherRemainingText(voucher),
			style = QuameraTextStyle.LabelM,
		),
		horizontalAlignment = Alignment.End
	),
	endIcon = ClickableContent(
		content = IconParams(
			iconId = R.drawable.control_chevron_right_small,
			iconTint = QuameraColor.ContentPrimary,
		)
	),
	bottomLineVisible = true,
	onClick = onClick,
)

/**
 * Builds the voucher subtitle from the code and a person's name. The code is passed through the
 * HASH single-value format. The customer's name is preferred; the buyer's name is used only when
 * there is no customer name; otherwise it is empty.
 */
private fun buildVoucherSubtitle(voucher: Voucher): String {
	// A null code is formatted as an empty string, so the code part is always present in the
	// result.
	val code = StringUtils.formatValue(voucher.code.orEmpty(), Format1Value.HASH)
	val customerName = voucher.customer?.fullName
		?: voucher.buyer?.fullName
		?: ""
	// A non-empty name gives "name · code". Otherwise only the formatted code is shown.
	return if (customerName?.isNotEmpty() == true) {
		StringUtils.format2Values(
			value1 = customerName,
			value2 = code,
			format = Format2Values.DOT_WITH_SPACES
		)
	} else {
		code
	}
}

/**
 * Joins the remaining and initial counts with the SLASH format. For example, 3 remaining of 5
 * passes "3" and "5" to format2Values.
 */
private fun buildVoucherRemainingText(voucher: Voucher): String =
	StringUtils.format2Values(
		value1 = voucher.totalPackageServicesRemaining.toString(),
		value2 = voucher.totalPackageServicesInitial.toString(),
		format = Format2Values.SLASH
	)
