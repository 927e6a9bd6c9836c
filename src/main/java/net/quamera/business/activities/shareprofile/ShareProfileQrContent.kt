/*
 * Builds the share-profile QR panel as a vertical column: a header row with the title and a help
 * icon, a description line, a fixed square holding the QR bitmap, and a row with share and
 * download buttons. Each tap is forwarded to the view model, and this code keeps no state of its
 * own. The bitmap comes from an external State, so the square stays empty until that state holds a
 * value and recomposes once it does.
 */
package net.quamera.business.activities.shareprofile

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.toDp

/**
 * Holds the view model and a State of a nullable bitmap, which the caller owns and updates.
 */
internal class ShareProfileQrContent(
	private val viewModel: ShareProfileViewModel,
	private val qrCode: State<Bitmap?>,
) {

	/**
	 * Declared as a BoxScope extension, so it can only be called from inside a Box's content.
	 */
	@Composable
	fun BoxScope.Content() {
		// One size, taken from 24.sp via toDp, is shared by the leading spacer and the help icon,
		// so both side slots are equal.
		val iconSize = 24.sp.toDp()
		Column(
			modifier = Modifier.padding(16.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(bottom = 12.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				// Keeps the title centered against the help icon on the other side
				Spacer(modifier = Modifier.size(iconSize))

				// weight(1f) gives the title all the width between the two equal side slots, so
				// its centered text sits on the row's true center.
				Text(
					modifier = Modifier.weight(1f),
					text = stringResource(R.string.share_profile_qr_code),
					textAlign = TextAlign.Center,
					color = QuameraTheme.colors.contentPrimary,
					style = QuameraTheme.typography.headingS,
				)

				// Keying remember on viewModel keeps the same click lambda across recompositions
				// until the view model instance changes.
				Icon(
					modifier = Modifier
						.size(iconSize)
						.clickable(onClick = remember(viewModel) { { viewModel.onQrCodeHintClicked() } }),
					painter = painterResource(id = R.drawable.control_help_circle),
					contentDescription = null,
					tint = QuameraTheme.colors.contentPrimary,
				)
			}

			Text(
				modifier = Modifier.padding(bottom = 20.dp),
				text = stringResource(R.string.share_profile_qr_code_dsc),
				textAlign = TextAlign.Center,
				color = QuameraTheme.colors.contentSecondary,
				style = QuameraTheme.typography.paragraphM,
			)

			// The fixed 240dp square takes up its space even while the bitmap is null, so the
			// buttons below keep their position when the QR appears.
			Box(
				modifier = Modifier.size(240.dp),
				contentAlignment = Alignment.TopStart,
			) {
				// Reading qrCode.value here makes this part recompose when the bitmap changes, and
				// a null value leaves the square blank.
				qrCode.value?.let { qr ->
					Image(
						modifier = Modifier.fillMaxSize(),
						painter = BitmapPainter(qr.asImageBitmap()),
						contentDescription = null,
					)
				}
			}
			// Both buttons use weight(1f), so they split the row's width equally after the 12dp
			// gap.
			Row(
				modifier = Modifier.padding(top = 16.dp),
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				verticalAlignment = Alignment.Top,
			) {
				SecondaryButton(
					text = stringResource(R.string.share),
					modifier = Modifier.weight(1f),
					onClick = remember(viewModel) { viewModel::onQrCodeShareClicked },
				)

				PrimaryButton(
					text = stringResource(R.string.download),
					modifier = Modifier.weight(1f),
					onClick = remember(viewModel) { viewModel::onQrCodeDownloadClicked },
				)
			}
		}
	}
}
