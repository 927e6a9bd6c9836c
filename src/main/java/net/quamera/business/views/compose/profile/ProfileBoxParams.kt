/*
 * Describes a profile box: its icon, title, description, optional badge text and click action. The
 * constructor is private, so instances come only from the companion factories. Each factory fixes
 * the icon, its white tint and a background colour, and fills the text from string resources. The
 * two ecommerce factories build the same values. One reads strings through ResourcesResolver, so
 * callers outside composition can use it. The other uses stringResource, so it must run inside a
 * composable.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

/**
 * ConsistentCopyVisibility gives the generated copy function the same private visibility as the
 * constructor, so outside code cannot use copy to get around the factories.
 */
@ConsistentCopyVisibility
data class ProfileBoxParams private constructor(
    val iconParams: IconParams,
    val title: String,
    val description: String,
    val badgeText: String? = null,
    val onClick: () -> Unit,
) : Serializable {
    companion object {
        /**
         * Builds the digital flyers box: a share icon on a sea-coloured background, with no badge
         * because badgeText keeps its null default.
         */
        fun createForDigitalFlyers(
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit,
        ): ProfileBoxParams {
            return ProfileBoxParams(
                iconParams = IconParams(
                    iconId = R.drawable.control_share_2,
                    iconTint = QuameraColor.ContentWhite,
                    backgroundParams = BackgroundParams.Color(
                        tint = QuameraColor.BackgroundSea,
                    )
                ),
                title = resourcesResolver.getString(R.string.business_profile_digital_flyers_title),
                description = resourcesResolver.getString(R.string.business_profile_digital_flyers_description),
                onClick = onClick
            )
        }

        /**
         * Builds the ecommerce box through ResourcesResolver: a store checkout icon on violet,
         * with badge text taken from the ecommerce_new string. It needs no composition.
         */
        fun createForEcommerce(
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit,
        ): ProfileBoxParams {
            return ProfileBoxParams(
                iconParams = IconParams(
                    iconId = R.drawable.misc_store_checkout,
                    iconTint = QuameraColor.ContentWhite,
                    backgroundParams = BackgroundParams.Color(
                        tint = QuameraColor.ContentViolet,
                    )
                ),
                title = resourcesResolver.getString(R.string.ecommerce_title),
                description = resourcesResolver.getString(R.string.ecommerce_description),
                badgeText = resourcesResolver.getString(R.string.ecommerce_new),
                onClick = onClick
            )
        }

        /**
         * Composable counterpart of the resolver version with the same icon, colours and strings.
         * stringResource reads the current composition's configuration, so this may only be called
         * during composition.
         */
        @Composable
        fun createForEcommerce(
            onClick: () -> Unit,
        ): ProfileBoxParams {
            return ProfileBoxParams(
                iconParams = IconParams(
                    iconId = R.drawable.misc_store_checkout,
                    iconTint = QuameraColor.ContentWhite,
                    backgroundParams = BackgroundParams.Color(
                        tint = QuameraColor.ContentViolet,
                    )
                ),
                title = stringResource(R.string.ecommerce_title),
                description = stringResource(R.string.ecommerce_description),
                badgeText = stringResource(R.string.ecommerce_new),
                onClick = onClick,
            )
        }
    }
}
