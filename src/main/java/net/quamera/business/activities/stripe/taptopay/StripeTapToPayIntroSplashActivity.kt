/*
 * Renders an intro screen inside a Sheet whose texts, flags and button label all come from the
 * view model. The sheet holds two columns. The upper one scrolls and shows an optional badge,
 * centered paragraphs and an animation. The lower one shows an optional alert and the buttons. The
 * primary button hands clicks to the view model, while the secondary button goes through the
 * activity's own backPressed. For previews, a supplier is passed to the base class, and
 * getMockedViewModel builds such suppliers from mocked request and cache resolvers.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayIntroSplashViewModel
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockCachedValuesResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.taptopay.StripeTapToPayIntroSplashMocked

class StripeTapToPayIntroSplashActivity : BaseComposeViewModelActivity<StripeTapToPayIntroSplashViewModel>() {

    /**
     * This overload only forwards the supplier from the preview parameter provider to the
     * superclass MainContent; it adds no layout of its own.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeTapToPayIntroSplashPreviewProvider::class)
        viewModelSupplier: @Composable () -> StripeTapToPayIntroSplashViewModel
    ) = super.MainContent(viewModelSupplier)

    /**
     * The Sheet content lambda is a column scope, since weight is applied directly to its
     * children, so the two inner columns stack vertically.
     */
    @Composable
    override fun MainContent(viewModel: StripeTapToPayIntroSplashViewModel) {
        Sheet(
            headerParams = SheetHeaderParams(SheetHeaderParams.Type.Empty),
        ) {
            // With weight(1f), this column gets the height left after the unweighted bottom column
            // is measured. Its content scrolls when it is taller than that, so the buttons below
            // stay in place.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The badge's own 24dp top and 8dp bottom padding are added on top of the 16dp
                // spacing between children.
                if (viewModel.showBadge) {
                    Badge(
                        params = BadgeParams(
                            text = stringResource(R.string.tap_to_pay_intro_splash_dialog_profile_badge),
                            style = BadgeParams.Style.Positive,
                            size = BadgeParams.Size.ExtraLarge(),
                        ),
                        modifier = Modifier
                            .padding(
                                top = 24.dp,
                                bottom = 8.dp,
                            ),
                    )
                }
                // CenteredText emits nothing for a null string, so a missing paragraph is skipped
                // without leaving an extra 16dp gap from spacedBy.
                CenteredText(
                    s = viewModel.header,
                    style = QuameraTheme.typography.headingL,
                )
                CenteredText(
                    s = viewModel.paragraphFirst,
                    style = QuameraTheme.typography.labelL,
                )

                CenteredText(
                    s = viewModel.paragraphSecond,
                    style = QuameraTheme.typography.paragraphL,
                )
                CenteredText(
                    s = viewModel.paragraphThird,
                    style = QuameraTheme.typography.labelL,
                )

                Spacer(modifier = Modifier.weight(0.5f))
                // The animation resource is fixed here; unlike the surrounding paragraphs, it does
                // not depend on the view model.
                AnimationFromSource(
                    params = AnimationFromSourceParams(
                        source = R.raw.tap_to_pay_animation_banner,
                    )
                )
                CenteredText(
                    s = viewModel.paragraphFourth,
                    style = QuameraTheme.typography.labelL,
                )

                CenteredText(
                    s = viewModel.paragraphFifth,
                    style = QuameraTheme.typography.paragraphL,
                )
                Spacer(modifier = Modifier.weight(0.5f))
            }
            // This column has no weight, so it keeps its natural height at the bottom of the sheet
            // and does not scroll with the content above.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
            ) {
                // When shown, the alert sits above the primary button, with 24dp of padding
                // separating them.
                if (viewModel.stafferAlertVisible) {
                    Alert(
                        params = AlertParams(
                            text = stringResource(R.string.tap_to_pay_intro_splash_dialog_alert)
                        ),
                        modifier = Modifier.padding(
                            bottom = 24.dp,
                        ),
                    )
                }

                // The click is bound as a reference to the view model's primaryButtonClicked, so
                // what the button does is decided there, not in the activity.
                PrimaryButton(
                    text = viewModel.primaryButtonText,
                    onClick = viewModel::primaryButtonClicked,
                )

                // The "not now" button calls the activity's backPressed rather than the view
                // model, so dismissal follows the activity's back handling.
                if (viewModel.secondButtonVisible) {
                    SecondaryButton(
                        text = stringResource(R.string.not_now),
                        modifier = Modifier.padding(
                            top = 8.dp,
                        ),
                        onClick = ::backPressed,
                    )
                }
            }
        }
    }

    @Composable
    fun CenteredText(s: String?, style: TextStyle) {
        if (s != null) {
            Text(
                text = s,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = style,
            )
        }
    }
}

/**
 * First builds a request resolver and lets StripeTapToPayIntroSplashMocked register its mocked
 * requests on it. Then the factory receives that resolver, a new cache resolver and viewModelInit
 * unchanged.
 */
internal fun getMockedViewModel(
    mockAccessLevel: AccessLevel? = null,
    factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<StripeTapToPayIntroSplashViewModel>, viewModelInit: @Composable (StripeTapToPayIntroSplashViewModel) -> Unit,
): @Composable () -> StripeTapToPayIntroSplashViewModel =
    MockRequestsResolver().apply {
        StripeTapToPayIntroSplashMocked.mockRequests(this)
    }.run {
        factory.getMockedViewModelSupplier(this, MockCacheResolver().apply {
            // The access level is assigned only when one is given, so a null argument leaves the
            // cache resolver's own accessLevel as it is.
            mockAccessLevel?.let { accessLevel = it }
        }, viewModelInit = viewModelInit)
    }
