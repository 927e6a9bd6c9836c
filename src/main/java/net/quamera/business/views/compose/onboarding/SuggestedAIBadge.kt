/*
 * A composable that shows a small Boost-style badge with a magic-stars start icon and the
 * scan_business_suggested_by_ai string, and passes the caller's modifier through.
 */
package net.quamera.business.views.compose.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams

@Composable
fun SuggestedAIBadge(modifier: Modifier = Modifier) {
	// The text comes from a string resource, so it follows the app's current locale.
	Badge(
		params = BadgeParams(
			text = stringResource(R.string.scan_business_suggested_by_ai),
			style = BadgeParams.Style.Boost,
			size = BadgeParams.Size.Small,
			startIcon = R.drawable.misc_magic_stars
		),
		modifier = modifier,
	)
}
