/*
 * Shows a screen where the user compares a current and a suggested deposit value, picks a new
 * value and then applies it or opens further settings. The activity reads three state flows from
 * its view model and re-renders when any of them changes. User input goes back through
 * onValueChange, onApplyClicked and onGoToNSPClicked, so the view model holds the state and
 * performs the actions. The layout stacks a header, a weighted scrollable middle section and two
 * buttons below it.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import java.util.Locale

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PromoteDepositValueSplashViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.NumericalSelector
import net.quamera.common.ui.forms.NumericalSelectorParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class PromoteDepositValueSplashActivity : BaseComposeViewModelActivity<PromoteDepositValueSplashViewModel>() {

    /**
     * This overload only forwards the supplier to the base class. The PreviewParameter annotation
     * lets a preview tool pass in view models built by PromoteDepositValueSplashPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PromoteDepositValueSplashPreviewProvider::class) viewModelSupplier:
        @Composable () -> PromoteDepositValueSplashViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PromoteDepositValueSplashViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        // Values emitted while the screen is in the background therefore show up only as the
        // latest value once it returns.
        val currentDepositValue by viewModel.currentDepositValue.collectAsStateWithLifecycle()
        val suggestedDepositValue by viewModel.suggestedDepositValue.collectAsStateWithLifecycle()
        val depositValue by viewModel.depositValue.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The first HeaderParams argument is null. The left icon calls backPressed, so it acts
            // like the system back action.
            Header(
                HeaderParams(
                    null,
                    leftIcon = ClickableContent(
                        IconParams(R.drawable.control_close_large),
                        ::backPressed,
                    ),
                )
            )
            // weight(1f) gives this column all the height left over after the header and the
            // buttons. verticalScroll lets long text scroll inside it, which keeps the buttons on
            // screen.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(R.string.promote_deposit_value_splash_header),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )
                Text(
                    text = stringResource(R.string.promote_deposit_value_splash_description),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )
                // IntrinsicSize.Min works together with fillMaxHeight in BoxWithTexts to make both
                // boxes as tall as the taller content. If one label wraps to two lines, both
                // borders still end at the same height.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    BoxWithTexts(
                        R.string.promote_deposit_value_splash_current_amount,
                        currentDepositValue,
                        QuameraTheme.colors.contentPrimary
                    )
                    // The suggested value uses the positive content colour so it stands apart from
                    // the current value, which uses the primary colour.
                    BoxWithTexts(
                        R.string.promote_deposit_value_splash_suggested_amount,
                        suggestedDepositValue,
                        QuameraTheme.colors.contentPositive
                    )
                }
                // The selector receives depositValue from the view model's flow and reports each
                // edit to onValueChange. The number it shows comes from what the view model emits,
                // not from local state.
                NumericalSelector(
                    params = NumericalSelectorParams(
                        size = NumericalSelectorParams.Size.Small,
                        label = stringResource(R.string.promote_deposit_value_splash_select_amount),
                        value = depositValue,
                        onValueChange = viewModel::onValueChange,
                        suffix = "%"
                    )
                )
                Text(
                    text = stringResource(R.string.promote_deposit_value_splash_apply_disclaimer),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                    textAlign = TextAlign.Center
                )
            }
            // Apply hands off to the view model without passing the selected value. The view model
            // has to use its own depositValue.
            PrimaryButton(
                text = stringResource(R.string.apply),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                onClick = viewModel::onApplyClicked
            )
            // The two padding calls add up. This button gets 8.dp above, 12.dp below and 16.dp on
            // each side.
            SecondaryButton(
                text = stringResource(R.string.promote_deposit_value_splash_go_to_nsp_settings),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp),
                onClick = viewModel::onGoToNSPClicked
            )
        }
    }

    /**
     * Declaring this as a RowScope extension makes weight(1f) available. Both boxes get the same
     * weight, so they split the row's width equally after the 16.dp gap.
     */
    @Composable
    private fun RowScope.BoxWithTexts(labelResId: Int, value: String, valueColor: Color) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = QuameraTheme.colors.borderPrimary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp)
        ) {
            // The label is uppercased with the device's default locale, so casing rules follow
            // that locale.
            Text(
                modifier = Modifier
                    .padding(bottom = 4.dp),
                text = stringResource(labelResId).uppercase(Locale.getDefault()),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelXS
            )
            Text(
                text = value,
                color = valueColor,
                style = QuameraTheme.typography.headingM
            )
        }
    }
}
