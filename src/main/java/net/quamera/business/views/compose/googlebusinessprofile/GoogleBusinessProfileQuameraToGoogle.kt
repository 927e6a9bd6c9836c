/*
 * Draws a header row with two large brand images separated by a repeating-control icon, underlined
 * by a secondary-colored bottom line and padded 16dp above and 12dp below.
 */
package net.quamera.business.views.compose.googlebusinessprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.drawBottomLine

@Composable
fun GoogleBusinessProfileQuameraToGoogle() {
	Row(
		modifier = Modifier.drawBottomLine(QuameraColor.BorderSecondary()).padding(top = 16.dp, bottom = 12.dp)
	) {
		// Both images take weight 1f, so they split the width left after the icon equally, and
		// CenterStart places each image at the start of its half.
		Image(
			painter = painterResource(R.drawable.brands_quamera_large),
			contentDescription = null,
			modifier = Modifier.weight(1f),
			alignment = Alignment.CenterStart,
		)
		// The icon has no weight, so it keeps its own size plus 24dp on each side; all three
		// graphics are decorative and have no content description.
		Icon(
			painter = painterResource(R.drawable.control_repeating),
			contentDescription = null,
			modifier = Modifier.padding(horizontal = 24.dp)
		)
		Image(
			painter = painterResource(R.drawable.brands_google_large),
			contentDescription = null,
			modifier = Modifier.weight(1f),
			alignment = Alignment.CenterStart,
		)
	}
}
