/*
 * Builds the screen for sharing the profile as a QR code: a header, the QR image and a row with
 * Share and Download buttons. The QR bitmap comes from the view model's `qrCode` state flow. The
 * screen recomposes whenever that flow emits, and draws nothing in the image slot while the value
 * is null. Both buttons, and the header's hint action, call straight into the view model, while
 * the back action uses the activity's own `backPressed`.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.shareprofile.ShareProfileQRViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class ShareProfileQRActivity : BaseComposeViewModelActivity<ShareProfileQRViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ShareProfileQRPreviewProvider::class) viewModelSupplier: @Composable () -> ShareProfileQRViewModel,
    ) {
        // This override only adds the `@PreviewParameter` annotation, so previews get their view
        // model from `ShareProfileQRPreviewProvider`; the work itself is left to the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ShareProfileQRViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so the bitmap is not redrawn
        // while the screen is in the background.
        val qrCode by viewModel.qrCode.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.share_profile_qr_code),
                    back = ClickableItem.Show(::backPressed),
                    description = stringResource(R.string.share_profile_qr_code_dsc),
                    hint = ClickableItem.Show(viewModel::navigateToHint)
                )
            )

            // The weight gives the box the height left over after the header and buttons, while
            // its width stays 240 dp.
            Box(
                modifier = Modifier
                    .size(240.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Previews show a static placeholder instead of the generated code
                if (LocalInspectionMode.current)
                    Image(
                        painter = painterResource(R.drawable.qr_code_download_app),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                else
                    qrCode?.let {
                        // This is reached only once the view model holds a non-null bitmap; until
                        // then the box stays empty.
                        Image(
                            painter = BitmapPainter(it.asImageBitmap()),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
            }

            // Both buttons have weight 1 and sit 12 dp apart, so they split the row evenly; for
            // example, 328 dp of row content gives each button (328 − 12) / 2 = 158 dp.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                SecondaryButton(
                    text = stringResource(R.string.share),
                    modifier = Modifier.weight(1f),
                    onClick = viewModel::onShareClicked
                )

                PrimaryButton(
                    text = stringResource(R.string.download),
                    modifier = Modifier.weight(1f),
                    onClick = viewModel::onDownloadClicked
                )
            }
        }
    }
}
