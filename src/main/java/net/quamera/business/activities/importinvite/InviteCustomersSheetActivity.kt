/*
 * Renders a sheet with a title, a description, an optional message-bubble preview of invite text,
 * an edit button, a continue button and a centered consent note. Two view model state flows,
 * inviteText and editCustomersButtonText, drive the changing parts and trigger recomposition when
 * they emit. Button taps go to view model handlers, while closing or dismissing the sheet both go
 * through backPressed.
 */
package net.quamera.business.activities.importinvite

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.InviteCustomersSheetViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty

class InviteCustomersSheetActivity : BaseComposeViewModelActivity<InviteCustomersSheetViewModel>() {

    @Composable
    @Suppress("FunctionNaming")
    override fun MainContent(
        @PreviewParameter(InviteCustomersSheetPreviewProvider::class) viewModelSupplier: @Composable () -> InviteCustomersSheetViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    @Suppress("FunctionNaming")
    override fun MainContent(viewModel: InviteCustomersSheetViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so updates arriving in the background show up once the screen is visible again.
        val inviteText by viewModel.inviteText.collectAsStateWithLifecycle()
        val editCustomersButtonText by viewModel.editCustomersButtonText.collectAsStateWithLifecycle()

        // Both the header close action and the dismiss callback route to backPressed, so every way
        // of closing the sheet ends the same way.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Close(listener = ::backPressed)
            ),
            onDismiss = ::backPressed
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.invite_send_title),
                    modifier = Modifier
                        .padding(top = 12.dp),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary
                )
                Text(
                    text = stringResource(id = R.string.invite_send_description),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary
                )
                // Read here rather than inside drawBehind, because LocalContext.current can only
                // be read in composable scope and the draw lambda is not composable.
                val context = LocalContext.current
                // When inviteText is null the preview block is skipped entirely; inside the block
                // the string is available as this.
                inviteText?.composableLetNotEmpty {
                    Text(
                        text = this,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                            // message bubble drawn behind the invite text
                            .drawBehind {
                                // The drawable is looked up on every draw pass; if it resolves to
                                // null, nothing is drawn and the text still appears without a
                                // bubble.
                                drawIntoCanvas { canvas ->
                                    ContextCompat.getDrawable(context, R.drawable.message)
                                        ?.apply {
                                            // drawBehind sits before both padding modifiers, so
                                            // size covers the padded area and the bubble encloses
                                            // the text plus its 8dp vertical and 24dp/12dp
                                            // horizontal insets; for example, a 320×96 px area
                                            // gives Rect(0, 0, 320, 96).
                                            bounds = Rect(
                                                0,
                                                0,
                                                size.width.toInt(),
                                                size.height.toInt()
                                            )
                                            // Drawable draws only onto an android.graphics.Canvas,
                                            // so the Compose canvas is unwrapped to its native
                                            // one.
                                            draw(canvas.nativeCanvas)
                                        }
                                }
                            }
                            .padding(vertical = 8.dp)
                            .padding(start = 24.dp, end = 12.dp),
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentPrimary
                    )
                }
                // The label comes from view model state rather than a string resource, so the view
                // model can change it at runtime.
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = editCustomersButtonText,
                        icon = IconParams(
                            iconId = R.drawable.users_group_user_add
                        ),
                    ),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    size = ActionButtonParams.Size.Large,
                    onClick = viewModel::onEditCustomersClicked
                )
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    modifier = Modifier.padding(
                        top = 34.dp,
                        bottom = 12.dp
                    ),
                    onClick = viewModel::onContinueClicked
                )
                // fillMaxWidth is required for TextAlign.Center to center the text across the
                // whole column instead of within the text's own width.
                Text(
                    text = stringResource(id = R.string.invite_send_consent),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
