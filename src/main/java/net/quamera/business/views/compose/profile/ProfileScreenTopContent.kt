/*
 * Renders the top block of a profile screen from a single ProfileScreenTopContentParams value. It
 * stacks a centred business-name header with an optional chevron, an optional subdomain badge with
 * a copy icon, a row of round action buttons, and a half-width profile preview faded out at its
 * bottom. The composable holds no state: every click is forwarded to a lambda carried in the
 * params. ClickableItem.Show versus Hide decides whether the chevron and the edit button appear,
 * and a null subdomain hides the badge. The three previews at the end build their params through
 * one helper that takes two visibility flags.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.base.mocks.profile.MockedProfilePreviewHelper
import net.quamera.common.ui.buttons.SmallIconButton
import net.quamera.common.ui.buttons.SmallIconButtonParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * Stateless entry point, so recomposition with new params is the only way to change what is shown.
 */
@Composable
fun ProfileScreenTopContent(params: ProfileScreenTopContentParams) {
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Row has no fixed width and is centred in the Column. The name Text takes
            // weight(1f), so it receives whatever space the chevron leaves and ellipsizes on one
            // line instead of pushing the chevron off screen.
            Row(
                modifier = Modifier
                    .padding(
                        top = 24.dp,
                    )
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = params.businessName,
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The `is` check narrows businessSelection to Show, which makes onClick reachable
                // inside the clickable lambda. Hide renders nothing at all, not a disabled icon.
                if (params.businessSelection is ClickableItem.Show) {
                    Icon(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(24.dp)
                            .clickable {
                                // Tapping the 24dp chevron only invokes the supplied callback. Any
                                // business-switching behaviour lives in whoever built the params.
                                params.businessSelection.onClick()
                            },
                        painter = painterResource(R.drawable.control_chevron_down_small),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentPrimary,
                    )
                }
            }

            // A null subdomain removes the badge and its 4dp top padding entirely. A non-null
            // value becomes the badge text.
            if (params.subdomain != null) {
                // The click handler and the copy end icon are passed through the ExtraLarge size
                // variant, so this badge is tappable.
                Badge(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    params = BadgeParams(
                        text = params.subdomain,
                        style = BadgeParams.Style.Basic,
                        size = BadgeParams.Size.ExtraLarge(
                            onClick = params.onSubdomainClicked,
                            endIcon = R.drawable.misc_copy,
                        )
                    )
                )
            }

            // SpaceEvenly spreads the buttons across the full width. With the edit button hidden,
            // the remaining two buttons re-space evenly rather than leaving a gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // The edit button is present only when editProfileButton is Show. Its onClick
                // comes from the narrowed Show instance.
                if (params.editProfileButton is ClickableItem.Show) {
                    SmallIconButton(
                        params = SmallIconButtonParams(
                            icon = R.drawable.control_edit,
                            iconDescription = stringResource(R.string.profile_edit_title),
                            shape = SmallIconButtonParams.Shape.Round,
                            color = SmallIconButtonParams.Color.Black,
                            onClick = params.editProfileButton.onClick,
                        )
                    )
                }
                // The preview and share buttons have no visibility switch and are always rendered.
                SmallIconButton(
                    params = SmallIconButtonParams(
                        icon = R.drawable.control_show_password_on,
                        iconDescription = stringResource(R.string.custom_forms_preview),
                        shape = SmallIconButtonParams.Shape.Round,
                        color = SmallIconButtonParams.Color.Black,
                        onClick = params.onPreviewClicked,
                    )
                )
                SmallIconButton(
                    params = SmallIconButtonParams(
                        icon = R.drawable.control_share,
                        iconDescription = stringResource(R.string.share),
                        shape = SmallIconButtonParams.Shape.Round,
                        color = SmallIconButtonParams.Color.Black,
                        onClick = params.onShareClicked,
                    )
                )
            }

            // The preview container is 36dp below the buttons and half the screen width, centred.
            // The preview and its overlay share this width.
            Box(
                modifier = Modifier
                    .padding(top = 36.dp)
                    .fillMaxWidth(0.5f)
                    .align(Alignment.CenterHorizontally),
            ) {
                // The preview is the first child so that the later gradient Box is drawn on top of
                // it. Reordering these children would leave the preview's bottom uncovered.
                ProfilePreview(
                    modifier = Modifier.align(Alignment.TopCenter),
                    params = params.profilePreviewParams,
                )
                // gradient to hide bottom of the preview chrome
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    QuameraTheme.colors.transparent,
                                    QuameraTheme.colors.contentWhite,
                                )
                            ),
                        )
                )

            }
        }
    }
}

/**
 * Edit button shown, single business, so no chevron.
 */
@UiModePreview
@Composable
private fun ProfileScreenTopContentReceptionAndHigherPreview() {
    ProfileScreenTopContent(
        params = getProfileScreenTopContentParams(true, false),
    )
}

@UiModePreview
@Composable
private fun ProfileScreenTopContentReceptionAndHigherMultiBusinessesPreview() {
    // Uses a long multi-business name together with the chevron to exercise the one-line ellipsis
    // in the header row.
    ProfileScreenTopContent(
        params = getProfileScreenTopContentParams(true, true).copy(
            businessName = "Fancy Salon Network - Salon #1",
        )
    )
}

@UiModePreview
@Composable
private fun ProfileScreenTopContentStafferPreview() {
    // Both flags are false, so this shows the header without a chevron and only the preview and
    // share buttons.
    ProfileScreenTopContent(
        params = getProfileScreenTopContentParams(false, false),
    )
}

/**
 * Each flag maps to ClickableItem.Show with an empty lambda, or to Hide. All other callbacks are
 * no-ops, and the preview params come from the mocked helper in ScaledView mode.
 */
private fun getProfileScreenTopContentParams(
    showEditProfile: Boolean,
    showBusinessSelection: Boolean,
) = ProfileScreenTopContentParams(
    businessName = "Joe the Barber",
    businessSelection = if (showBusinessSelection) ClickableItem.Show {} else ClickableItem.Hide,
    subdomain = "joebarber@sample.example/h",
    editProfileButton = if (showEditProfile) ClickableItem.Show {} else ClickableItem.Hide,
    profilePreviewParams = MockedProfilePreviewHelper.getProfilePreviewParams(
        mode = ProfilePreviewParams.Mode.ScaledView({}),
    ),
    onSubdomainClicked = {},
    onPreviewClicked = {},
    onShareClicked = {},
)
