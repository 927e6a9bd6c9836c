/*
 * Shows a header, a scrolling list of appointment listings taken from the view model, and a bottom
 * drawer that slides up over the list. The view model's drawerMode controls the drawer. HIDDEN
 * removes it. MULTI_ASSIGN shows a label with an assign button. SAVE_BUTTON shows a save button.
 * The drawer's height also comes from drawerMode. While the drawer shows, a trailing spacer lets
 * the list scroll its last rows clear of it. Button taps are forwarded to the view model's
 * onMultiAssignClicked and onSaveButtonClicked.
 */
package net.quamera.business.activities.services

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.noRippleClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextOverflow
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.drawTopLine

class ServiceTypeAssignmentActivity : BaseComposeViewModelActivity<ServiceTypeAssignmentViewModel>() {


    @Composable
    override fun MainContent(
        @PreviewParameter(ServiceTypeAssignmentPreviewProvider::class) viewModelSupplier: @Composable () -> ServiceTypeAssignmentViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: ServiceTypeAssignmentViewModel,
    ) {
        // Read once per recomposition so the trailing spacer and the drawer's AnimatedVisibility
        // switch on the same condition.
        val multiAssignDrawerVisible = viewModel.drawerMode != ServiceTypeAssignmentViewModel.DrawerMode.HIDDEN
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.service_type_assign_type),
                    back = ClickableItem.Show { backPressed() },
                )
            )
            // Stacking list and drawer in one Box makes the drawer overlay the list instead of
            // shrinking it, which is why the list needs the spacer below.
            Box(contentAlignment = Alignment.TopStart) {
                LazyColumn(modifier = Modifier.padding(top = 8.dp).align(Alignment.TopCenter)) {
                    items(viewModel.items) { item ->
                        ListingAppointment(
                            params = item,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                    if (multiAssignDrawerVisible) {
                        // Leaves room so the last rows are not covered by the drawer
                        item {
                            // The spacer is one dp shorter than the drawer: for a drawer height of
                            // 80dp the spacer is 79dp.
                            Spacer(Modifier.height(viewModel.drawerMode.height - 1.dp))
                        }
                    }
                }
                // An offset of the full measured height means the drawer slides in from just below
                // its own bottom edge and leaves the same way. Both directions use tween's default
                // duration with FastOutSlowInEasing.
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    visible = multiAssignDrawerVisible,
                    enter = slideInVertically(initialOffsetY = { it }, animationSpec = tween(easing = FastOutSlowInEasing)),
                    exit = slideOutVertically(targetOffsetY = { it }, animationSpec = tween(easing = FastOutSlowInEasing)),
                ) {
                    // The empty click handler keeps taps on the drawer from reaching the list below
                    Box(
                        modifier = Modifier.fillMaxWidth().background(QuameraTheme.colors.backgroundPrimary).height(viewModel.drawerMode.height)
                            .noRippleClickable { },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The when covers every DrawerMode value, so a new mode added to the view
                        // model must be given a branch here.
                        when (viewModel.drawerMode) {
                            ServiceTypeAssignmentViewModel.DrawerMode.MULTI_ASSIGN -> MultiAssign(
                                label = viewModel.multiAssignLabel,
                                modifier = Modifier.align(Alignment.TopCenter),
                                onMultiAssignClicked = viewModel::onMultiAssignClicked,
                            )
                            // The save button is inset 16dp from the sides and top of the drawer
                            // and is not aligned inside the Box, so it sits at the top start.
                            ServiceTypeAssignmentViewModel.DrawerMode.SAVE_BUTTON -> PrimaryButton(
                                text = stringResource(id = R.string.save),
                                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                                onClick = viewModel::onSaveButtonClicked,
                            )
                            ServiceTypeAssignmentViewModel.DrawerMode.HIDDEN -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a row with a divider line along its top edge. The label takes the width the button leaves
 * free. The button reports taps through onMultiAssignClicked.
 */
@Composable
private fun MultiAssign(
    label: String,
    modifier: Modifier = Modifier,
    onMultiAssignClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .drawTopLine(QuameraTheme.colors.borderPrimary)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) sizes the label after the button is measured, so the button keeps its full
        // width and a long label wraps to two lines and then ends in an ellipsis.
        Text(
            modifier = Modifier
                .weight(1f),
            text = label,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The button's text comes from the same string resource as the screen header's title.
        SecondaryButton(
            text = stringResource(id = R.string.service_type_assign_type),
            modifier = Modifier.padding(start = 16.dp),
            size = ActionButtonParams.Size.Medium,
            onClick = { onMultiAssignClicked() },
        )
    }
}
