/*
 * Builds a Compose intro screen shown before identity verification starts. Its layout is a back
 * header on top, then a scrolling block with a title, an optional description, an illustration and
 * a list of steps, then a button pinned below. The view model supplies the description and steps,
 * and receives the button click that begins verification.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.KycIntroViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class KycIntroActivity : BaseComposeViewModelActivity<KycIntroViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = KycIntroPreviewProvider::class) viewModelSupplier: @Composable () -> KycIntroViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: KycIntroViewModel) {
        Column(
            getDefaultRootModifier(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The back icon's click calls backPressed(), so tapping it acts like the system back
            // action.
            Header(HeaderParams.createSimple(null, ClickableItem.Show { backPressed() }))
            // weight(1f) gives this scrolling column whatever height the header and button leave
            // free. That gives verticalScroll a bounded height and keeps the button on screen
            // however long the steps get.
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.kyc_account_verification),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                )
                // The description is shown only when the view model supplies a resource id. When
                // it is null, nothing is drawn and no space is left for it.
                model.descriptionResId?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.labelM,
                    )
                }
                // The image is fixed at 240dp wide, and FillWidth scales its height to keep its
                // proportions. A null contentDescription makes accessibility services treat it as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.stripe_verify),
                    contentDescription = null,
                    modifier = Modifier.width(240.dp)
                        .padding(vertical = 32.dp),
                    contentScale = ContentScale.FillWidth,
                )
                // Each step is destructured by position, so its first three components must be
                // title, text and subtitle in that order. An empty list draws no steps.
                model.steps.forEach { (titleResId, textResId, subtitleResId) ->
                    titleResId?.let {
                        // A title is optional and gets 12dp below it when present.
                        Text(
                            text = stringResource(it),
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.labelL,
                        )
                    }
                    // The step text has no null check, so every step must carry a text resource.
                    Text(
                        text = stringResource(textResId),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphM,
                    )
                    // An optional subtitle is drawn in the secondary colour, 12dp under the text.
                    subtitleResId?.let {
                        Text(
                            text = stringResource(it),
                            modifier = Modifier.padding(top = 12.dp),
                            color = QuameraTheme.colors.contentSecondary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphS,
                        )
                    }
                    // The 24dp gap is added after every step, including the last, which separates
                    // the final step from the scroll column's bottom edge.
                    Spacer(Modifier.height(24.dp))
                }
            }
            // The button sits outside the scrolling column, so it stays visible at all times. Its
            // click is forwarded to the view model, which decides how verification begins.
            PrimaryButton(
                text = stringResource(R.string.stripe_verification_go),
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                onClick = { model.onStartAccountVerificationClicked() },
            )
        }
    }
}
