/*
 * Renders a business profile preview in Compose in two layouts. In full-screen mode it is a
 * scrolling list with working tabs. In any other mode it is a fixed, non-scrolling card with
 * rounded top corners and fake tabs, and ScaledView also halves most sizes. ProfilePreview picks
 * the container from params.mode, draws TopContent first, then appends services and portfolio
 * images for whichever tab modes are Shown. Most paddings, icon sizes and text styles pass through
 * applyScaleForMode, so the same tree serves both sizes; the preview functions feed it mocked
 * params.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.base.mocks.profile.MockedProfilePreviewHelper
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.listings.ListingService
import net.quamera.common.ui.listings.ListingServiceParams
import net.quamera.common.ui.tabs.ScrollableTabs
import net.quamera.common.ui.tabs.ScrollableTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.clickableIfNotNull

@Composable
fun ProfilePreview(params: ProfilePreviewParams, modifier: Modifier = Modifier) {
    // The mode is read once and handed to every child, so the header, service rows and portfolio
    // images all scale the same way.
    val profilePreviewMode = params.mode
    if (profilePreviewMode is ProfilePreviewParams.Mode.FullScreen) {
        // TopContent goes in as a single lazy item, so the header scrolls away together with the
        // list below it.
        LazyColumn(modifier = modifier) {
            item {
                TopContent(params)
            }

            // Services and portfolio are checked separately, so when both modes are Shown both
            // lists are appended one after the other, services first.
            if (params.servicesTabMode is ProfilePreviewParams.ServicesTabMode.Shown) {
                val items = params.servicesData.serviceCategoryItems
                // items(count) passes an index, not an element, so each row looks its element up
                // by position. The list is untyped, so rendering depends on each element's runtime
                // type.
                items(items.size) {
                    ServiceOrCategoryItem(items[it], profilePreviewMode)
                }
            }
            if (params.portfolioTabMode is ProfilePreviewParams.PortfolioTabMode.Shown) {
                // A null portfolio list is treated as empty and adds no rows.
                val portfolioImages = params.portfolioImages ?: emptyList()
                items(portfolioImages.size) {
                    PortfolioImageItem(portfolioImages[it], profilePreviewMode)
                }
            }
        }
    } else {
        // The card has no scroll container, so every item is composed at once and anything taller
        // than the given space is not reachable. Clipping comes before the click modifier, so the
        // click area and its ripple follow the rounded outline.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(SCALED_VIEW_TOP_CORNERS_RADIUS, SCALED_VIEW_TOP_CORNERS_RADIUS))
                .clickableIfNotNull((profilePreviewMode as? ProfilePreviewParams.Mode.ScaledView)?.onClick)
        ) {
            TopContent(params)

            if (params.servicesTabMode is ProfilePreviewParams.ServicesTabMode.Shown) {
                params.servicesData.serviceCategoryItems.forEach {
                    ServiceOrCategoryItem(it, profilePreviewMode)
                }
            }
            if (params.portfolioTabMode is ProfilePreviewParams.PortfolioTabMode.Shown) {
                val portfolioImages = params.portfolioImages ?: emptyList()
                portfolioImages.forEach {
                    PortfolioImageItem(it, profilePreviewMode)
                }
            }
        }
    }
}

/**
 * Draws the cover with an overlaid back button, then the optional warning badge, name, address,
 * rating and tab strip, stacked vertically. The Box lets the button row sit over the top of the
 * cover image instead of below it.
 */
@Composable
internal fun TopContent(params: ProfilePreviewParams) {
    val profilePreviewMode = params.mode

    Column {
        Box {
            // The 1.5 aspect ratio ties height to width, for example a 360dp wide cover is 240dp
            // tall. Crop fills that box even when the source image has another shape.
            ImageFromSource(
                ImageSource.Url(params.coverImage),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f),
                contentScale = ContentScale.Crop,
                previewPlaceholder = R.drawable.example_gift_card_background,
                alpha = params.coverImageAlpha,
            )

            // The row padding is 16dp, or 8dp in ScaledView, keeping the back button inset from
            // the cover edges.
            Row(
                modifier = Modifier.padding(16.dp.applyScaleForMode(profilePreviewMode)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val backButton = params.backButton
                // Only the Show variant of ClickableItem draws the button; any other value leaves
                // the row empty over the cover.
                if (backButton is ClickableItem.Show) {
                    SecondaryButton(
                        content = ActionButtonParams.Content.Icon(
                            IconParams(
                                iconId = R.drawable.control_back,
                            )
                        ),
                        size = ActionButtonParams.Size.Medium,
                        onClick = backButton.onClick,
                    )

                    // The weighted spacer takes the rest of the row width after the button.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        val businessNotVisibleBadge = params.businessNotVisibleBadge
        // The badge only appears for Show, and its click goes through the ExtraLarge size variant
        // rather than a separate modifier.
        if (businessNotVisibleBadge is ClickableItem.Show) {
            Badge(
                params = BadgeParams(
                    text = stringResource(R.string.profile_preview_profile_not_visible),
                    style = BadgeParams.Style.Warning,
                    size = BadgeParams.Size.ExtraLarge(
                        onClick = businessNotVisibleBadge.onClick,
                    ),
                    startIcon = R.drawable.control_info_circle_fill_off,
                ),
                modifier = Modifier
                    .padding(top = 16.dp.applyScaleForMode(profilePreviewMode))
                    .padding(horizontal = 16.dp.applyScaleForMode(profilePreviewMode)),
            )
        }

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp.applyScaleForMode(profilePreviewMode))
                .padding(top = 16.dp.applyScaleForMode(profilePreviewMode)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the name take the full row width and wrap there instead of pushing
            // the row wider.
            Text(
                modifier = Modifier.weight(1f),
                text = params.businessName,
                style = QuameraTheme.typography.headingM.applyScaleForMode(profilePreviewMode),
                color = QuameraTheme.colors.contentPrimary,
            )
        }

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp.applyScaleForMode(profilePreviewMode)),
            text = params.businessAddress,
            style = QuameraTheme.typography.paragraphM.applyScaleForMode(profilePreviewMode),
            color = QuameraTheme.colors.contentSecondary,
        )

        // Rating line: a star icon (12dp, or 6dp in ScaledView), the mark text and an optional
        // review count, all centred vertically.
        Row(
            modifier = Modifier.padding(top = 10.dp.applyScaleForMode(profilePreviewMode)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.control_star_fill_on),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp.applyScaleForMode(profilePreviewMode))
                    .size(12.dp.applyScaleForMode(profilePreviewMode)),
                tint = QuameraTheme.colors.contentPrimary,
            )

            Text(
                text = params.reviewsMarkText,
                modifier = Modifier
                    .padding(start = 4.dp.applyScaleForMode(profilePreviewMode)),
                style = QuameraTheme.typography.labelL.applyScaleForMode(profilePreviewMode),
                color = QuameraTheme.colors.contentPrimary,
            )

            val reviewsCountText = params.reviewsCountText
            // With a null count text only the star and mark are shown.
            if (reviewsCountText != null) {
                Text(
                    text = reviewsCountText,
                    modifier = Modifier
                        .padding(start = 4.dp.applyScaleForMode(profilePreviewMode)),
                    style = QuameraTheme.typography.paragraphM.applyScaleForMode(profilePreviewMode),
                    color = QuameraTheme.colors.contentSecondary,
                )
            }
        }

        // In full screen the tabs are interactive. A click only reports the chosen tab through
        // onTabSelectionChanged, and the highlight follows params.selectedTab.index, so the caller
        // must send back new params for the selection to change visibly.
        if (params.mode is ProfilePreviewParams.Mode.FullScreen) {
            ScrollableTabs(
                params = ScrollableTabsParams(
                    tabs = listOf(
                        TabParams(
                            title = stringResource(R.string.services),
                            onClick = {
                                params.onTabSelectionChanged.invoke(ProfilePreviewParams.SelectedTab.SERVICES)
                            },
                        ),
                        TabParams(
                            title = stringResource(R.string.menu_my_work),
                            onClick = {
                                params.onTabSelectionChanged.invoke(ProfilePreviewParams.SelectedTab.PORTFOLIO)
                            }
                        )
                    ),
                    selectedTabIndex = params.selectedTab.index,
                    color = TabsParams.Color.BLACK,
                    false,
                ),
                modifier = Modifier.padding(top = 12.dp),
            )
        } else {
            // Outside full screen the tabs are drawn by hand. Services is always the selected tab
            // whatever params.selectedTab holds, and clicks do nothing here. Sizes use applyScale
            // directly, so this strip is always half size.
            Box(
                modifier = Modifier
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp.applyScale()),
                    horizontalArrangement = Arrangement.spacedBy(12.dp.applyScale()),
                    verticalAlignment = Alignment.Top
                ) {
                    TabScaled(
                        stringResource(R.string.services),
                        isTabSelected = true
                    )
                    TabScaled(
                        stringResource(R.string.menu_my_work),
                        isTabSelected = false
                    )
                }

                // The divider is the last child of the Box and is aligned to its bottom, so it
                // spans the full width under both tabs and is drawn after them.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp.applyScale())
                        .align(Alignment.BottomCenter),
                    color = QuameraTheme.colors.borderPrimary,
                )
            }
        }

        // The empty-state block lives in the header, so when the flag is set it shows under the
        // tabs, above any portfolio images that ProfilePreview still appends.
        if (params.portfolioTabMode is ProfilePreviewParams.PortfolioTabMode.Shown && params.portfolioTabMode.emptyStateVisible) {
            EmptyState(
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Medium(
                        EmptyStateParams.Texts.Header(
                            stringResource(R.string.portfolio_empty)
                        )
                    ),
                    imageType = EmptyStateParams.ImageType.Photos,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 38.dp.applyScaleForMode(profilePreviewMode),
                        bottom = 12.dp.applyScaleForMode(profilePreviewMode),
                    )
            )
        }
    }
}

/**
 * Picks a look from the runtime type of the item: a category gets a heading, a service gets a
 * ServiceItem row, ListingServiceParams goes to ListingService, and any other type draws nothing.
 * The ListingService padding is a fixed 16dp and does not change with the mode.
 */
@Composable
internal fun ServiceOrCategoryItem(item: Any, profilePreviewMode: ProfilePreviewParams.Mode) {
    if (item is ProfilePreviewParams.ServiceCategoryData) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp.applyScaleForMode(profilePreviewMode))
                .padding(top = 16.dp.applyScaleForMode(profilePreviewMode)),
            text = item.name,
            style = QuameraTheme.typography.headingXS.applyScaleForMode(profilePreviewMode),
            color = QuameraTheme.colors.contentPrimary,
        )
    } else if (item is ProfilePreviewParams.ServiceData) {
        ServiceItem(item, profilePreviewMode)
    } else if (item is ListingServiceParams) {
        ListingService(
            params = item,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * The outer 16dp padding is not scaled, but the 12dp corner radius is. Padding comes before
 * aspectRatio, so the 1.5 ratio applies to the image inside the padding, and clip comes after, so
 * only the image corners are rounded.
 */
@Composable
internal fun PortfolioImageItem(imageUrl: String, profilePreviewMode: ProfilePreviewParams.Mode) {
    ImageFromSource(
        ImageSource.Url(imageUrl),
        modifier = Modifier
            .padding(16.dp)
            .aspectRatio(1.5f)
            .clip(RoundedCornerShape(12.dp.applyScaleForMode(profilePreviewMode))),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Modifier order matters here. The horizontal padding comes before drawBottomLine, so the line is
 * drawn on the inset area. The vertical padding comes after it, so the area the line sees includes
 * that padding.
 */
@Composable
private fun ServiceItem(data: ProfilePreviewParams.ServiceData, profilePreviewMode: ProfilePreviewParams.Mode) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp.applyScaleForMode(profilePreviewMode))
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
            )
            .padding(vertical = 16.dp.applyScaleForMode(profilePreviewMode)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The name takes the remaining width and stops at two lines with an ellipsis, so long
        // names never push the price and duration column off the row.
        Text(
            text = data.name,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.weight(1f),
            style = QuameraTheme.typography.paragraphL.applyScaleForMode(profilePreviewMode),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        // Price and duration are right-aligned in their own column, 12dp (6dp scaled) away from
        // the name.
        Column(
            modifier = Modifier
                .padding(start = 12.dp.applyScaleForMode(profilePreviewMode)),
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = data.price,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL.applyScaleForMode(profilePreviewMode),
                textAlign = TextAlign.Right,
            )
            Text(
                text = data.duration,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM.applyScaleForMode(profilePreviewMode),
                textAlign = TextAlign.Right,
            )
        }
    }
}

/**
 * Draws one static tab at half size, with an underline only when it is selected.
 */
@Composable
private fun TabScaled(
    title: String,
    isTabSelected: Boolean,
) {
    // IntrinsicSize.Min makes the Box as wide as its content needs, so the underline Divider,
    // which fills the available width, matches the title width.
    Box(modifier = Modifier.width(IntrinsicSize.Min)) {
        // A selected tab uses the ambient content color, an unselected one uses the theme's
        // secondary content color.
        val tabColor = if (isTabSelected) {
            LocalContentColor.current
        } else {
            QuameraTheme.colors.contentSecondary
        }

        // A single line with Clip keeps the tab at one row height even for long titles.
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 12.dp.applyScale()),
            color = tabColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = QuameraTheme.typography.labelM.applyScale(),
        )
        if (isTabSelected) {
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(2.dp.applyScale()),
                color = QuameraTheme.colors.borderBlack,
            )
        }
    }
}

/**
 * Only ScaledView halves the value, for example 16dp becomes 8dp. FullScreen and any other mode
 * return it unchanged.
 */
private fun Dp.applyScaleForMode(mode: ProfilePreviewParams.Mode): Dp {
    return if (mode is ProfilePreviewParams.Mode.ScaledView) {
        applyScale()
    } else {
        this
    }
}

/**
 * Same rule as the Dp version: text is halved only in ScaledView.
 */
private fun TextStyle.applyScaleForMode(mode: ProfilePreviewParams.Mode): TextStyle {
    return if (mode is ProfilePreviewParams.Mode.ScaledView) {
        applyScale()
    } else {
        this
    }
}

/**
 * Font size and line height are both halved, so 16sp on a 24sp line becomes 8sp on 12sp and the
 * text keeps its proportions.
 */
private fun TextStyle.applyScale(): TextStyle {
    return this.copy(
        fontSize = this.fontSize * 0.5f,
        lineHeight = this.lineHeight * 0.5f,
    )
}

/**
 * Shows the full-screen layout with mocked params from MockedProfilePreviewHelper and a no-op
 * callback.
 */
@Preview
@Composable
private fun ProfilePreviewFullScreenPreview() {
    val mockedProfilePreviewHelper = MockedProfilePreviewHelper

    ProfilePreview(
        params = mockedProfilePreviewHelper.getProfilePreviewParams(
            ProfilePreviewParams.Mode.FullScreen("10 services added") {}
        )
    )
}

/**
 * Shows the card layout with mocked params and a no-op click handler.
 */
@Preview
@Composable
private fun ProfilePreviewScaledViewPreview() {
    val mockedProfilePreviewHelper = MockedProfilePreviewHelper

    ProfilePreview(
        params = mockedProfilePreviewHelper.getProfilePreviewParams(
            ProfilePreviewParams.Mode.ScaledView {}
        )
    )
}

// The scaled view renders the profile at half size.
private fun Dp.applyScale(): Dp {
    // For example the 12dp tab padding becomes 6dp and the 1dp tab divider becomes 0.5dp.
    return this * 0.5f
}

/**
 * The card clips with this radius as it is, without halving, and only the top two corners are
 * rounded; the bottom corners stay square.
 */
private val SCALED_VIEW_TOP_CORNERS_RADIUS = 24.dp
