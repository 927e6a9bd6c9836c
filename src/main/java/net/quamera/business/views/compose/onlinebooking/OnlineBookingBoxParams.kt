/*
 * Builds the display parameters for the online booking settings rows: one row with a search
 * visibility toggle, and partner rows with an optional status badge. Each factory reads business
 * details from CacheResolver and strings from ResourcesResolver, and wraps a SettingsBoxParams
 * together with an opacity. One flag, isVisibleInMarketplace, drives both the dimming and whether
 * the row can be used. It is false when there are no business details.
 */
package net.quamera.business.views.compose.onlinebooking

import net.quamera.business.R
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

/**
 * The private constructor means callers can only get instances from the companion factories. As a
 * result, alpha is always one of the two constants below and always matches marketplace
 * visibility.
 */
data class OnlineBookingBoxParams private constructor(
    val settingsBoxParams: SettingsBoxParams,
    val alpha: Float,
) {
    /**
     * Lets a partner row show or omit its badge. Show carries the integration status that
     * getBadgeParams turns into a badge.
     */
    sealed interface StatusVisibility {
        class Show(val status: OnlineBookingIntegrationStatus) : StatusVisibility
        object Hide : StatusVisibility
    }

    companion object {
        /**
         * Opacity for the whole box: ALPHA_ENABLED when the business is visible in the
         * marketplace, ALPHA_DISABLED otherwise.
         */
        const val ALPHA_ENABLED = 1f
        const val ALPHA_DISABLED = 0.6f

        fun createForSearchVisibility(
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            onCheckedChange: (Boolean) -> Unit,
        ): OnlineBookingBoxParams {
            // Null business details count as not visible, so the row is dimmed to 0.6 and the
            // toggle is disabled.
            val isVisibleInMarketplace = cacheResolver.getBusinessDetails()?.isVisibleInMarketplace ?: false
            // The toggle is checked only when hiddenInSearch is exactly false. If business details
            // are null, the safe call gives null, the comparison is false, and the toggle shows
            // unchecked. The toggle's enabled state follows marketplace visibility, so a hidden
            // business sees its current setting but cannot change it.
            val params = SettingsBoxParams(
                title = resourcesResolver.getString(R.string.online_booking_search_visibility),
                description = resourcesResolver.getString(R.string.online_booking_search_visibility_description),
                icon = IconParams(
                    iconId = R.drawable.control_search,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                endContent = SettingsBoxParams.EndContent.Toggle(
                    params = ToggleParams(
                        checked = cacheResolver.getBusinessDetails()?.hiddenInSearch == false,
                        enabled = isVisibleInMarketplace,
                        onCheckedChange = onCheckedChange,
                    )
                ),
                showChevron = false,
            )

            return OnlineBookingBoxParams(
                settingsBoxParams = params,
                alpha = getAlpha(isVisibleInMarketplace),
            )
        }

        /**
         * showChevron depends only on whether onClick is non-null, but the click handler is kept
         * only when the business is visible. For example, when isVisibleInMarketplace is false and
         * onClick is given, the row still shows a chevron, drawn at 0.6 alpha, but receives no
         * click handler.
         */
        fun createForPartner(
            titleId: Int,
            descriptionId: Int,
            iconId: Int,
            statusVisibility: StatusVisibility,
            iconTint: QuameraColor =  QuameraColor.Unspecified,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            onClick: (() -> Unit)?,
        ): OnlineBookingBoxParams {
            val isVisibleInMarketplace = cacheResolver.getBusinessDetails()?.isVisibleInMarketplace ?: false
            val params = SettingsBoxParams(
                title = resourcesResolver.getString(titleId),
                description = resourcesResolver.getString(descriptionId),
                icon = IconParams(
                    iconId = iconId,
                    iconTint = iconTint,
                ),
                showChevron = onClick != null,
                badgeParams = when (statusVisibility) {
                    is StatusVisibility.Show -> getBadgeParams(statusVisibility.status, resourcesResolver)
                    // Hide gives a null badgeParams, so no badge is drawn.
                    StatusVisibility.Hide -> null
                },
                onClick = onClick.takeIf { isVisibleInMarketplace },
            )

            return OnlineBookingBoxParams(
                settingsBoxParams = params,
                alpha = getAlpha(isVisibleInMarketplace),
            )
        }

        /**
         * ACTIVE and WARNING each get a dedicated style and icon. Every other value, including
         * null and DISABLED, falls through to the inactive Disabled badge. All branches use the
         * Large size.
         */
        private fun getBadgeParams(
            status: OnlineBookingIntegrationStatus?,
            resourcesResolver: ResourcesResolver,
        ): BadgeParams {
            return when (status) {
                OnlineBookingIntegrationStatus.ACTIVE -> BadgeParams(
                    text = resourcesResolver.getString(R.string.active),
                    style = BadgeParams.Style.Positive,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_tick_circle_fill_off,
                )
                OnlineBookingIntegrationStatus.WARNING -> BadgeParams(
                    text = resourcesResolver.getString(R.string.warning),
                    style = BadgeParams.Style.Warning,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_warning_circle_fill_off,
                )
                else -> BadgeParams(
                    text = resourcesResolver.getString(R.string.inactive),
                    style = BadgeParams.Style.Disabled,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_close_circle_fill_off,
                )
            }
        }

        /**
         * Maps true to 1f and false to 0.6f. Both factories route through here, so the dimming
         * always follows marketplace visibility.
         */
        private fun getAlpha(isVisibleInMarketplace: Boolean): Float {
            return if (isVisibleInMarketplace) {
                ALPHA_ENABLED
            } else {
                ALPHA_DISABLED
            }
        }
    }
}
