/*
 * Shows the online-booking website screen: an optional booking box, a centred hint, a read-only
 * field holding the code from the view model, and copy and send buttons whose clicks go to the
 * view model. Box parameters and code are collected as lifecycle-aware state, so the screen
 * recomposes whenever those flows emit. The button block's measured height is kept in local state
 * and passed to the support FAB's bottom margin through a launched effect, so the FAB follows the
 * buttons' size.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingWebsiteViewModel
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBox
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class OnlineBookingWebsiteActivity : BaseComposeViewModelActivity<OnlineBookingWebsiteViewModel>() {

    /**
     * Enables the support FAB whose bottom margin this screen sets after measuring its buttons.
     */
    override fun shouldShowSupportFAB(): Boolean = true

    @Composable
    override fun MainContent(
        @PreviewParameter(OnlineBookingWebsitePreviewProvider::class)
        viewModelSupplier: @Composable () -> OnlineBookingWebsiteViewModel,
    ) {
        // Only forwards to the base implementation; the @PreviewParameter annotation lets previews
        // supply the view model through OnlineBookingWebsitePreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnlineBookingWebsiteViewModel) {
        // Nullable: while it is null, no booking box is drawn and the hint becomes the first item
        // under the header.
        val boxParams: OnlineBookingBoxParams? by viewModel.boxParams.collectAsStateWithLifecycle()
        val code: String by viewModel.code.collectAsStateWithLifecycle()
        // Starts at 0 until the button block is first laid out, and holds a pixel height rather
        // than dp.
        var fabBottomMargin by remember { mutableIntStateOf(0) }

        Column(
            modifier = getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary),
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.company_info_buisness_website_link),
                    ClickableItem.Show(::backPressed),
                )
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                boxParams?.let { OnlineBookingBox(it) }
                Text(
                    text = stringResource(R.string.connectors_and_widgets_booking_widgets_hint),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(vertical = 32.dp),
                )
                // The weighted spacer takes all leftover height in the column, pushing the code
                // field and buttons to the bottom of the screen.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // Display-only: enabled = false together with the empty onValueChange means the
                // shown text only changes when the view model's code flow emits, and singleLine =
                // false lets a long code wrap.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = code,
                        label = stringResource(R.string.online_booking_website_book_button_code),
                        enabled = false,
                        singleLine = false,
                        onValueChange = {},
                    ),
                    modifier = Modifier.padding(bottom = FABOptionsHelper.VIEW_HEIGHT),
                )
                // onGloballyPositioned comes before the top padding, so the measured height
                // includes those 16dp. For example, buttons 150px tall on a 3x screen give 150 +
                // 48 = 198px.
                Column(
                    modifier = Modifier
                        .onGloballyPositioned {
                            // the FAB is lifted by the height of the button block
                            fabBottomMargin = it.size.height
                        }
                        .padding(top = 16.dp)
                ) {
                    PrimaryButton(
                        content = ActionButtonParams.Content.TextWithIconRight(
                            text = stringResource(R.string.copy_to_clipboard),
                            icon = IconParams(
                                iconId = R.drawable.misc_copy,
                                iconTint = QuameraColor.ContentWhite,
                            ),
                        ),
                        modifier = Modifier.padding(bottom = 12.dp),
                        onClick = viewModel::onCopyClicked
                    )
                    SecondaryButton(
                        text = stringResource(R.string.online_booking_website_send),
                        modifier = Modifier.padding(bottom = 12.dp),
                        onClick = viewModel::onSendViaEmailClicked
                    )
                }
            }
        }

        // Keyed on the margin value, so the effect restarts only when the measured height changes.
        // Repeated layout passes that store the same number do not call setSupportFABBottomMargin
        // again.
        LaunchedEffect(fabBottomMargin) {
            setSupportFABBottomMargin(fabBottomMargin)
        }
    }
}
