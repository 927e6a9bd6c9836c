/*
 * Shows a BLIK payment waiting screen: a centred column with a 250dp animation from a raw resource
 * above a centred heading built from the blik_confirm string. The first MainContent overload only
 * hands its view-model supplier to the base class. Its annotation lets previews draw mocked view
 * models from BlikPaymentStatusPreviewProvider. The second overload builds the layout and reads
 * nothing from the view model, so the screen stays the same whatever state the view model holds.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.BlikPaymentStatusViewModel
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.theme.QuameraTheme

class BlikPaymentStatusActivity : BaseComposeViewModelActivity<BlikPaymentStatusViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(provider = BlikPaymentStatusPreviewProvider::class) viewModelSupplier: () -> BlikPaymentStatusViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BlikPaymentStatusViewModel) {
        // The root modifier comes from the base activity, and the column centres both children on
        // both axes.
        Column(
            modifier = defaultRootModifier(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimationFromSource(
                AnimationFromSourceParams(rawResId = R.raw.blik_waiting_for_confirm_animation),
                modifier = Modifier.size(250.dp)
            )

            // Horizontal padding keeps the centred, possibly multi-line heading off the screen
            // edges.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.blik_confirm),
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
                color = QuameraTheme.colors.contentPrimary
            )
        }
    }
}
