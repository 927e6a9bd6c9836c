/*
 * Renders the screen where a staffer's permission overrides are reviewed and changed. A header
 * with a back action comes first, then a scrolling area, then an apply button that sits below the
 * scroll. The scrolling area holds a tinted card with the selected role text and up to three
 * toggle listings, for checkout, calendar access and client info. Each toggle's state comes from a
 * nullable view model StateFlow, and a null value hides that listing entirely. The toggle's
 * displayed state changes only when the flow emits a new value, because the callbacks only notify
 * the view model. PermissionOverrideListing gives the three toggles one shared layout, and
 * EspressoTestTags names the controls for UI tests.
 */
package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.staffers.StafferPermissionsOverrideViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.parseBold

class StafferPermissionsOverrideActivity : BaseComposeViewModelActivity<StafferPermissionsOverrideViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = StafferPermissionsOverridePreviewProvider::class)
        viewModelSupplier: @Composable () -> StafferPermissionsOverrideViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StafferPermissionsOverrideViewModel) {
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and
        // each collected value recomposes only the listings that read it.
        val checkoutChecked by viewModel.checkoutChecked.collectAsStateWithLifecycle()
        val allCalendarsChecked by viewModel.allCalendarsChecked.collectAsStateWithLifecycle()
        val clientInfoChecked by viewModel.clientInfoChecked.collectAsStateWithLifecycle()
        Column(modifier = getDefaultRootModifier()) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.staffer_customize_permissions_header),
                    ClickableItem.Show(::backPressed),
                    stringResource(R.string.staffer_customize_permissions_paragraph)
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )
            // weight(1f) makes this column take whatever height the header and button leave. Only
            // this middle part scrolls, so the apply button stays on screen. The 32.dp spacing
            // separates the card from each visible listing.
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 24.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                CardLayout(
                    CardType.Filled(
                        CardType.Fill.WithColor(QuameraColor.BackgroundVioletLight)
                    ),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                ) {
                    // The role text goes through parseBold before display, so any bold markup it
                    // carries shows as styled text rather than raw characters.
                    Text(
                        text = viewModel.selectedRole.parseBold(),
                        modifier = Modifier.padding(16.dp),
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }
                // A null value means the checkout override is not offered, so no listing and no
                // test tag are emitted. Tests looking up CHECKOUT_TOGGLE must therefore expect it
                // to be absent in that state.
                checkoutChecked?.let { checked ->
                    PermissionOverrideListing(
                        R.drawable.payments_checkout,
                        stringResource(R.string.staffer_permission_checkout_header),
                        stringResource(R.string.staffer_permission_checkout_subheader),
                        stringResource(R.string.staffer_permission_checkout_paragraph),
                        ToggleParams(
                            checked = checked,
                            onCheckedChange = viewModel::onCheckoutCheckChange
                        ),
                        Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.CHECKOUT_TOGGLE),
                    )
                }
                // The calendar access listing follows the same rule: it is shown only when
                // allCalendarsChecked is non-null.
                allCalendarsChecked?.let { checked ->
                    PermissionOverrideListing(
                        R.drawable.calendar,
                        stringResource(R.string.staffer_permission_calendar_access_header),
                        stringResource(R.string.staffer_permission_calendar_access_subheader),
                        stringResource(R.string.staffer_permission_calendar_access_paragraph),
                        ToggleParams(
                            checked = checked,
                            onCheckedChange = viewModel::onAllCalendarsCheckChange
                        ),
                        Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.ALL_CALENDARS_TOGGLE),
                    )
                }
                // Client info is the last optional listing and is also hidden when its value is
                // null.
                clientInfoChecked?.let { checked ->
                    PermissionOverrideListing(
                        R.drawable.users_group_users_group,
                        stringResource(R.string.staffer_permission_client_info_header),
                        stringResource(R.string.staffer_permission_client_info_subheader),
                        stringResource(R.string.staffer_permission_client_info_paragraph),
                        ToggleParams(
                            checked = checked,
                            onCheckedChange = viewModel::onClientInfoCheckChange
                        ),
                        Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.CLIENT_INFO_TOGGLE),
                    )
                }
            }

            // Placed outside the scrolling column, so it is always visible. Applying is left to
            // viewModel.onApplyClick, which gets no toggle values from this screen.
            PrimaryButton(
                text = stringResource(R.string.staffer_apply_permissions),
                onClick = viewModel::onApplyClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.APPLY),
            )
        }
    }

    /**
     * UI tests find controls by these strings, so changing a value breaks any test that looks it
     * up by tag.
     */
    object EspressoTestTags {
        const val HEADER = "staffer_permissions_override_header"
        const val CHECKOUT_TOGGLE = "staffer_permissions_override_checkout_toggle"
        const val ALL_CALENDARS_TOGGLE = "staffer_permissions_override_all_calendars_toggle"
        const val CLIENT_INFO_TOGGLE = "staffer_permissions_override_client_info_toggle"
        const val APPLY = "staffer_permissions_override_apply"
    }
}

/**
 * Lays out one permission toggle: a row with the drawable icon and header, then a basic listing
 * with the subheader, the paragraph and the toggle. The caller's modifier applies to the outer
 * column only. The icon has no content description, so accessibility services read only the texts.
 */
@Composable
private fun PermissionOverrideListing(
    icon: Int,
    header: String,
    subheader: String,
    paragraph: String,
    toggleParams: ToggleParams,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = QuameraTheme.colors.contentPrimary,
            )
            Text(
                text = header,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
        }
        // ListingBasic takes QuameraTextStyle and QuameraColor tokens rather than theme values,
        // and toggleParams is passed through unchanged. Checked state and callback therefore come
        // straight from the caller.
        ListingBasic(
            ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp16,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = subheader,
                        style = QuameraTextStyle.LabelL,
                        color = QuameraColor.ContentPrimary,
                    ),
                    line2 = TextParams.Basic(
                        text = paragraph,
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary,
                    ),
                ),
                toggleParams = toggleParams,
            ),
        )
    }
}
