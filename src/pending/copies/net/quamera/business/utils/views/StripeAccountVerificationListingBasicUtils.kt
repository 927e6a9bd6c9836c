/*
 * Builds ListingBasicParams rows for a Stripe account verification screen, with the overload
 * chosen by argument type: a KYC status row, an account-name row from person or company details,
 * and a fast payout status row. Every label and status text is resolved through ResourcesResolver,
 * and every row uses centred vertical alignment. The person and company overloads feed a single
 * private overload that picks the label and turns the arrow off, so those two rows differ only in
 * label and name.
 */
package net.quamera.business.utils.views

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeCompanyDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.connection.response.business.stripe.StripePersonalDetails
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.PosUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

// Second copies of the rows that ListingBasicUtilsKt.kt also builds (KYC status, account name,
// fast payout status); the app uses those.

fun ListingBasicParams.Companion.create(
    stripeKycStatus: StripeKycStatus?,
    resourcesResolver: ResourcesResolver,
) = ListingBasicParams(
    verticalAlign = ListingBasicParams.VerticalAlign.Center,
    textsParams = TextsParams(
        startText = TextParams.Basic(
            resourcesResolver.getString(R.string.kyc_account_verification),
            QuameraTextStyle.ParagraphM,
            QuameraColor.ContentSecondary,
        ),
        endText = TextParams.Basic(
            resourcesResolver.getString(
                when (stripeKycStatus) {
                    // Unverified and pending states show the same pending text, so only the badge
                    // built below from the same status tells them apart. A null status, or any
                    // other value, falls through to the empty string resource.
                    StripeKycStatus.NOT_VERIFIED, StripeKycStatus.VERIFICATION_PENDING -> R.string.stripe_pending
                    // A verified account shows the dashboard filter's finished string rather than
                    // a KYC-specific one.
                    StripeKycStatus.VERIFIED -> R.string.dashboard_filter_type_finished
                    else -> R.string.empty
                }
            ),
            QuameraTextStyle.ParagraphL,
        ),
    ),
    badgeStartItemParams = BadgeParams.create(stripeKycStatus, resourcesResolver),
)

/**
 * Joins first and last name with the SPACE format inside safeLet, so the name depends on both
 * parts together. The result goes through StringUtils.orDash before it becomes the row's value,
 * and the row is labelled as a full name.
 */
fun ListingBasicParams.Companion.create(
    personalDetails: StripePersonalDetails,
    resourcesResolver: ResourcesResolver,
) = create(
    stripeAccountNameToDisplay = StringUtils.orDash(
        personalDetails.firstName.safeLet(personalDetails.lastName) { firstName, lastName ->
            StringUtils.format2Values(firstName, lastName, StringUtils.Format2Values.SPACE)
        }
    ),
    isStripeIndividualAccount = true,
    resourcesResolver = resourcesResolver,
)

/**
 * Company rows pass the company name through the same orDash step and are marked non-individual,
 * which switches the label to company name.
 */
fun ListingBasicParams.Companion.create(
    companyDetails: StripeCompanyDetails,
    resourcesResolver: ResourcesResolver,
) = create(
    stripeAccountNameToDisplay = StringUtils.orDash(companyDetails.name),
    isStripeIndividualAccount = false,
    resourcesResolver = resourcesResolver,
)

/**
 * Shared by the person and company overloads. Its String and Boolean parameters keep it apart from
 * the public overloads during resolution. The label is small secondary text over a LabelL value,
 * and showArrow is false.
 */
private fun ListingBasicParams.Companion.create(
    stripeAccountNameToDisplay: String,
    isStripeIndividualAccount: Boolean,
    resourcesResolver: ResourcesResolver,
) = ListingBasicParams(
    verticalAlign = ListingBasicParams.VerticalAlign.Center,
    textsParams = TextsParams(
        startText = TextParams.Basic(
            resourcesResolver.getString(
                if (isStripeIndividualAccount) {
                    // Individual accounts are labelled as full name.
                    R.string.account_verification_account_details_full_name
                } else {
                    // Every non-individual account, which here means company details, gets the
                    // company-name label.
                    R.string.account_verification_account_details_company_name
                },
            ),
            QuameraTextStyle.ParagraphS,
            QuameraColor.ContentSecondary,
        ),
        endText = TextParams.Basic(stripeAccountNameToDisplay, QuameraTextStyle.LabelL),
    ),
    showArrow = false,
)

/**
 * Fast payouts count as allowed only when FastPayoutsUtils accepts the status and at least one
 * payout method has a non-null card. A null response passes a null status and fails the card
 * check, because the null-safe chain compared with true is false. An empty payout list fails the
 * same way. The arrow appears only when providerSpecific carries a business type.
 */
fun ListingBasicParams.Companion.create(
    accountDetailsResponse: StripeAccountDetailsResponse?,
    resourcesResolver: ResourcesResolver,
) = ListingBasicParams(
    verticalAlign = ListingBasicParams.VerticalAlign.Center,
    textsParams = TextsParams(
        startText = TextParams.Basic(
            resourcesResolver.getString(R.string.account_verification_fast_payout_status),
            QuameraTextStyle.ParagraphM,
            QuameraColor.ContentSecondary,
        ),
        endText = TextParams.Basic(
            resourcesResolver.getString(
                if (
                    FastPayoutsUtils.areFastPayoutsAllowed(
                        fastPayoutsStatus = accountDetailsResponse?.fastPayoutsStatus,
                    ) &&
                    accountDetailsResponse?.payoutMethods?.any { it.card != null } == true
                ) {
                    // Example: an accepted status with two payout methods, one of them with a
                    // card, reaches this string.
                    R.string.allowed
                } else {
                    // Example: an accepted status whose payout methods all have a null card lands
                    // here, as does any status that FastPayoutsUtils rejects.
                    R.string.not_allowed
                },
            ),
            QuameraTextStyle.ParagraphL,
        ),
    ),
    showArrow = accountDetailsResponse?.providerSpecific?.businessType != null,
)
