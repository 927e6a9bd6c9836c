/*
 * Shows a scrollable promotional screen with three sections, each a heading, a description and an
 * image, followed by two action buttons. A header with a back action sits above the scrolling
 * column, so it stays in place while the content scrolls. The view model arrives as a parameter of
 * MainContent. This screen reads no state from it and only forwards the two button taps. A private
 * preview provider supplies one mocked view model so the supplier-based MainContent overload can
 * be rendered by preview tooling.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.services.ServiceTypeAssignmentPromoViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * The type argument ties the base class to ServiceTypeAssignmentPromoViewModel, so both
 * MainContent overrides receive that type.
 */
class ServiceTypeAssignmentPromoActivity : BaseComposeViewModelActivity<ServiceTypeAssignmentPromoViewModel>() {

    @Composable
    override fun MainContent(viewModel: ServiceTypeAssignmentPromoViewModel) {

        // The outer column holds the fixed header and the scrolling body, and takes its root
        // modifier from the base class.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The header gets a null first argument and a back action that calls backPressed when
            // tapped.
            Header(HeaderParams.createSimple(null, ClickableItem.Show { backPressed() }))

            // Only this inner column scrolls. rememberScrollState keeps the scroll offset across
            // recompositions, so redrawing does not jump back to the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Each text sets its own 16dp horizontal padding, because the column itself adds
                // no padding.
                Text(
                    text = stringResource(id = R.string.service_assignment_promo_clients_are_searching_header),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )

                Text(
                    text = stringResource(id = R.string.service_assignment_promo_clients_are_searching_desc),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM
                )

                // This image has no horizontal padding and uses FillWidth, so it spans the full
                // column width. A null contentDescription marks it as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.service_assignment_promo_clients_are_searching_image),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 12.dp),
                    contentScale = ContentScale.FillWidth
                )

                Text(
                    text = stringResource(id = R.string.service_assignment_promo_more_exposure_header),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )

                Text(
                    text = stringResource(id = R.string.service_assignment_promo_more_exposure_desc),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )

                // Unlike the first image, this one is inset 16dp on each side and has a larger
                // 48dp top gap, so it scales to a narrower width.
                Image(
                    painter = painterResource(id = R.drawable.service_assignment_promo_more_exposure_image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 48.dp),
                    contentScale = ContentScale.FillWidth
                )

                // This heading uses headingM, while the two earlier section headings use headingL.
                Text(
                    text = stringResource(id = R.string.service_assignment_promo_the_clock_is_ticking_header),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM
                )

                Text(
                    text = stringResource(id = R.string.service_assignment_promo_the_clock_is_ticking_desc),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )

                // The 76dp top padding sets the primary button well apart from the last
                // description.
                PrimaryButton(
                    text = stringResource(R.string.service_assignment_promo_assign_service_types),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 76.dp),
                    onClick = { viewModel.onAssignServiceTypesClicked() }
                )

                // The 12dp bottom padding keeps the last button off the bottom edge of the
                // scrolled content.
                SecondaryButton(
                    text = stringResource(R.string.learn_more),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp),
                    onClick = { viewModel.onLearnMoreClicked() }
                )
            }
        }
    }

    @Composable
    override fun MainContent(@PreviewParameter(ServiceTypeAssignmentPromoPreviewProvider::class) viewModelSupplier: @Composable () -> ServiceTypeAssignmentPromoViewModel) {
        super.MainContent(viewModelSupplier)
    }
}

/**
 * Private to this file, so it is used only by the preview parameter above.
 */
private class ServiceTypeAssignmentPromoPreviewProvider :
    QuameraPreviewProvider<ServiceTypeAssignmentPromoViewModel>() {
    /**
     * Returns a one-element sequence, which yields exactly one preview. The supplier comes from
     * the factory with an empty configuration block.
     */
    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<ServiceTypeAssignmentPromoViewModel>
    ): Sequence<@JvmSuppressWildcards @Composable (() -> ServiceTypeAssignmentPromoViewModel)> =
        sequenceOf(
            factory.getMockedViewModelSupplier {}
        )
}
