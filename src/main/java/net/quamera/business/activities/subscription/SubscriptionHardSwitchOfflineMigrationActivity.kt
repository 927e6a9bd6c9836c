/*
 * Shows a bottom sheet about a subscription's offline migration and picks one of four layouts from
 * the view model's current state. MainContent reads viewModel.state and routes it to a layout. The
 * two discount states share DiscountLayout, which draws its offer banner through
 * DiscountComponent. Each layout mixes fixed string resources with texts the view model puts in
 * the state. Dismissing the sheet calls the view model's backPressed, and any other state leaves
 * the sheet empty.
 */
package net.quamera.business.activities.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient

/**
 * The type argument ties this activity to SubscriptionHardSwitchOfflineMigrationViewModel, so both
 * MainContent overloads take or produce that view model type.
 */
class SubscriptionHardSwitchOfflineMigrationActivity :
    BaseComposeViewModelActivity<SubscriptionHardSwitchOfflineMigrationViewModel>() {
    // Overridden only to attach the preview parameter provider.
    @Composable
    override fun MainContent(
        @PreviewParameter(SubscriptionHardSwitchOfflineMigrationDialogPreviewProvider::class) viewModelSupplier: @Composable () -> SubscriptionHardSwitchOfflineMigrationViewModel,
    ) {
        // Delegates to the base implementation unchanged, so this overload behaves as the base
        // does at runtime; only the parameter annotation differs.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    /**
     * This overload gets the resolved view model and builds the whole sheet from it.
     */
    @Composable
    override fun MainContent(viewModel: SubscriptionHardSwitchOfflineMigrationViewModel) {
        Sheet(
            headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Empty),
            onDismiss = remember(viewModel) { viewModel::backPressed },
        ) {
            // Binding the state to a local val lets each branch smart-cast it to its subtype and
            // read that subtype's fields.
            when (val state = viewModel.state) {
                is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithDiscount -> PaidWithDiscountLayout(state)
                is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithDiscount -> PaymentOverdueWithDiscountLayout(state)
                is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithoutDiscount -> PaidWithoutDiscountLayout(state)
                is SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithoutDiscount -> PaymentOverdueWithoutDiscountLayout(state)
                else -> Unit
            }
        }
    }

    /**
     * The header, title and description come from resources and only the alert text comes from
     * state. The description resource is the same one PaidWithoutDiscountLayout shows.
     */
    @Composable
    fun ColumnScope.PaidWithDiscountLayout(state: SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithDiscount) {
        DiscountLayout(
            header = stringResource(id = R.string.offline_migration_popup_paid_discount_header),
            title = stringResource(id = R.string.offline_migration_popup_paid_discount_title),
            description = stringResource(id = R.string.offline_migration_popup_paid_description),
            alert = state.alert,
            discountPercentText = state.discountPercentText,
            discountPeriodText = state.discountPeriodText,
        )
    }

    /**
     * This is the reverse of the paid-with-discount case: the header comes from state and the
     * alert is a fixed resource. PaymentOverdueWithoutDiscountLayout shows that same alert
     * resource.
     */
    @Composable
    fun ColumnScope.PaymentOverdueWithDiscountLayout(state: SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithDiscount) {
        DiscountLayout(
            header = state.header,
            title = stringResource(id = R.string.offline_migration_popup_payment_overdue_title),
            description = stringResource(id = R.string.offline_migration_popup_payment_overdue_discount_description),
            alert = stringResource(id = R.string.offline_migration_popup_payment_overdue_alert),
            discountPercentText = state.discountPercentText,
            discountPeriodText = state.discountPeriodText,
        )
    }

    /**
     * The ColumnScope receiver is needed for Modifier.weight on the spacers. The text block, the
     * discount banner and the alert stack in the sheet's column in that order. discountPeriodText
     * may be null and is passed on unchanged.
     */
    @Composable
    private fun ColumnScope.DiscountLayout(
        header: String,
        title: String,
        description: String,
        alert: String,
        discountPercentText: String,
        discountPeriodText: String?,
    ) {
        // The column itself has no padding; each Text pads itself 24dp on top and 16dp at the
        // sides.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                text = header,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )

            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                text = title,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.labelL,
            )
            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                text = description,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // This spacer and the one after the banner have equal weights, so they split the leftover
        // height evenly. For example, 100dp of free space gives 50dp above the banner and 50dp
        // below, keeping it centred between the texts and the alert.
        Spacer(modifier = Modifier.weight(2f))
        DiscountComponent(discountPercentText = discountPercentText, discountPeriodText = discountPeriodText)
        Spacer(modifier = Modifier.weight(2f))

        // Only the text is passed here, so the alert uses whatever default type AlertParams has.
        // PaidWithoutDiscountLayout sets Warning explicitly.
        Alert(
            params = AlertParams(alert),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp),
        )
    }

    /**
     * Draws the offer banner: a gradient stripe layered under a row holding an image and the
     * discount texts.
     */
    @Composable
    private fun DiscountComponent(discountPercentText: String, discountPeriodText: String?) {
        Box(
            modifier = Modifier
                .padding(vertical = 24.dp)
                .padding(start = 16.dp),
        ) {
            Box(
                modifier = Modifier.align(Alignment.Center)
            ) {
                // matchParentSize sizes this box from the Box after the Row is measured, so the
                // stripe never changes the banner's size. It is declared first, so it draws
                // beneath the Row. The 12dp vertical padding makes it 24dp shorter than the row: a
                // 128dp row gives a 104dp stripe, and the image sticks out above and below.
                // Half-height rounding on the start corners gives the stripe a rounded left end.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(vertical = 12.dp)
                        .background(
                            brush = QuameraGradient.GradientPurple(),
                            shape = RoundedCornerShape(
                                topStartPercent = 50,
                                topEndPercent = 0,
                                bottomEndPercent = 0,
                                bottomStartPercent = 50,
                            )
                        ),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The image has a fixed 172 by 128dp size. Its null contentDescription marks
                    // it as decorative for accessibility services.
                    Image(
                        modifier = Modifier.size(width = 172.dp, height = 128.dp),
                        painter = painterResource(id = R.drawable.offline_migration_offer),
                        contentDescription = null,
                    )
                    // The 20dp horizontal padding keeps the discount texts clear of the image.
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = discountPercentText,
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.heading3XL,
                        )
                        // The period line is drawn only when a period text exists; otherwise the
                        // banner shows the percentage alone.
                        discountPeriodText?.let {
                            Text(
                                text = discountPeriodText,
                                color = QuameraTheme.colors.contentPrimary,
                                textAlign = TextAlign.Center,
                                style = QuameraTheme.typography.headingXS,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * An image-led layout where every text is a fixed resource and only the alert text comes from
     * state.
     */
    @Composable
    private fun ColumnScope.PaidWithoutDiscountLayout(state: SubscriptionHardSwitchOfflineMigrationViewModel.State.PaidWithoutDiscount) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(243.dp, 132.dp),
                painter = painterResource(id = R.drawable.offline_migration_card),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(id = R.string.offline_migration_popup_paid_header),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )

            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.offline_migration_popup_paid_title),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.labelL,
            )
            Text(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(id = R.string.offline_migration_popup_paid_description),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // This is the only weighted spacer, so it takes all the leftover height and pins the alert
        // to the bottom of the sheet.
        Spacer(modifier = Modifier.weight(2f))

        // The alert type is set to Warning explicitly, unlike the other three layouts, which use
        // the AlertParams default.
        Alert(
            params = AlertParams(
                text = state.alert,
                type = AlertParams.Type.Warning,
            ),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp),
        )
    }

    /**
     * Stacks a header, a counter, a title with its description, and an alert, separated by three
     * equal-weight spacers. Leftover height is split in thirds: 90dp of free space gives 30dp per
     * gap.
     */
    @Composable
    private fun ColumnScope.PaymentOverdueWithoutDiscountLayout(state: SubscriptionHardSwitchOfflineMigrationViewModel.State.PaymentOverdueWithoutDiscount) {
        Text(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.offline_migration_popup_payment_overdue_header),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingL,
        )

        Spacer(modifier = Modifier.weight(2f))
        // The counter text comes from state. It is drawn in the warning colour with the largest
        // heading style in this file.
        Text(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            text = state.counterText,
            color = QuameraTheme.colors.contentWarning,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.heading8XL,
        )
        Spacer(modifier = Modifier.weight(2f))
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(id = R.string.offline_migration_popup_payment_overdue_title),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.labelL,
            )
            Text(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = stringResource(id = R.string.offline_migration_popup_payment_overdue_description),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        Spacer(modifier = Modifier.weight(2f))
        // The alert uses the same fixed resource as PaymentOverdueWithDiscountLayout and the
        // default AlertParams type.
        Alert(
            params = AlertParams(
                text = stringResource(id = R.string.offline_migration_popup_payment_overdue_alert),
            ),
            modifier = Modifier
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp),
        )
    }
}
