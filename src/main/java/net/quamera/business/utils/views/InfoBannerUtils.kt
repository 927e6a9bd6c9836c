/*
 * Builds InfoBannerParams for a settings banner, a payouts banner and a KYC banner. Each banner
 * has a title and subtitle read through the ResourcesResolver and a black primary button that runs
 * the caller's onClick. Only the settings banner depends on server data, so only it can come back
 * null. The builders share no state and can be called in any order.
 */
package net.quamera.business.utils.views

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.banner.BannerResponse
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams

/**
 * Returns null for every banner type except PAYOUTS_AMOUNT, so callers must expect that no banner
 * is shown. The title resource is a format string filled with the amount from the response. When
 * additionalData or its amount is null, an empty string is passed to StringUtils.formatSafe
 * instead.
 */
fun InfoBannerParams.Companion.createSettingsBanner(
    response: BannerResponse,
    resourcesResolver: ResourcesResolver,
    onClick: () -> Unit
) =
    when (response.bannerType) {
        BannerType.PAYOUTS_AMOUNT ->
            InfoBannerParams(
                title = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.settings_banner_money_in_your_account_title),
                    response.additionalData?.amount ?: ""
                ),
                subtitle = resourcesResolver.getString(R.string.settings_banner_money_in_your_account_description),
                primaryButton = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.add)),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Medium,
                    onClick = { onClick() }
                )
            )
        else -> null
    }

/**
 * The payouts banner is built unconditionally, with a Medium button labelled by the
 * add-payout-details string.
 */
fun InfoBannerParams.Companion.createPayoutsBanner(
    resourcesResolver: ResourcesResolver,
    onClick: () -> Unit
) = InfoBannerParams(
    title = resourcesResolver.getString(R.string.payments_and_checkout_banner_payouts_title),
    subtitle = resourcesResolver.getString(R.string.payments_and_checkout_banner_payouts_description),
    primaryButton = ActionButtonParams.createPrimary(
        content = ActionButtonParams.Content.Text(
            text = resourcesResolver.getString(R.string.account_verification_add_payout_details)
        ),
        primaryColor = ActionButtonParams.PrimaryColor.Black,
        size = ActionButtonParams.Size.Medium,
        onClick = { onClick() }
    )
)

/**
 * Differs from the other two builders: it uses a Small button and passes onClick straight through
 * instead of wrapping it in a new lambda.
 */
fun InfoBannerParams.Companion.createKycBanner(
    resourcesResolver: ResourcesResolver,
    onClick: () -> Unit
) = InfoBannerParams(
    title = resourcesResolver.getString(R.string.quamera_wallet_non_kyc_banner_title),
    subtitle = resourcesResolver.getString(R.string.quamera_wallet_non_kyc_banner_description),
    primaryButton = ActionButtonParams.createPrimary(
        content = ActionButtonParams.Content.Text(
            text = resourcesResolver.getString(R.string.learn_more)
        ),
        primaryColor = ActionButtonParams.PrimaryColor.Black,
        size = ActionButtonParams.Size.Small,
        onClick = onClick
    )
)
