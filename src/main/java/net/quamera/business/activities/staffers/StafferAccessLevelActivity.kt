/*
 * Shows a screen for choosing a staffer's access level, with one swipeable page per level
 * describing its permissions and a continue button below. The activity collects four view model
 * flows (level data, tab params, the shared details-expanded flag and the button label) and
 * changes view model state only through its callbacks. The pager and tabs are kept in step both
 * ways: a settled swipe invokes that tab's onClick, and a new selectedTabIndex animates the pager.
 * AccessLevelOverview and AccessLevelDetails render one level's data, and getPermissionIconData
 * supplies the tick or cross icon used by both.
 */
package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.filter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.staffers.StafferAccessLevelViewModel
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.tabs.ScrollableTabs
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import net.quamera.business.mvvm.staffers.StafferAccessLevelViewModel.AccessLevelData
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

class StafferAccessLevelActivity : BaseComposeViewModelActivity<StafferAccessLevelViewModel>() {
    /**
     * Tags are attached with Modifier.testTag so UI tests can locate the header, tabs, pager, the
     * details section of a page and the continue button.
     */
    object EspressoTestTags {
        const val HEADER = "staffer_access_level_header"
        const val TABS = "staffer_access_level_tabs"
        const val PAGER = "staffer_access_level_pager"
        const val DETAILS = "staffer_access_level_details"
        const val CONTINUE = "staffer_access_level_continue"
    }

    /**
     * This overload only forwards the supplier to the base class. The PreviewParameter annotation
     * lets a preview build the view model from StafferAccessLevelPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StafferAccessLevelPreviewProvider::class)
        viewModelSupplier: @Composable () -> StafferAccessLevelViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StafferAccessLevelViewModel) {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED, so
        // these values do not update in the background.
        val accessLevelsData by viewModel.accessLevelsData.collectAsStateWithLifecycle()
        val tabsParams by viewModel.accessLevelsTabsParams.collectAsStateWithLifecycle()
        val isAccessLevelDetailsExpanded by viewModel.accessLevelDetailsExpanded.collectAsStateWithLifecycle()
        val buttonText by viewModel.buttonText.collectAsStateWithLifecycle()

        // initialPage is read only when the state is first remembered, and later selection changes
        // arrive through the effect below. The page count is a lambda, so the pager follows
        // accessLevelsData as its size changes.
        val pagerState = rememberPagerState(
            initialPage = tabsParams?.selectedTabIndex.zeroIfLessOrNull(),
            pageCount = { accessLevelsData.size },
        )

        LaunchedEffect(pagerState) {
            // Select the tab of the current page once swiping has settled
            snapshotFlow { pagerState.isScrollInProgress }
                .filter { isScrollInProgress -> !isScrollInProgress }
                .collect {
                    // Runs once with the initial page, since snapshotFlow emits the current
                    // not-scrolling state at once, and again each time a swipe settles. Invoking
                    // the tab's onClick hands the page change to the view model. tabs must have
                    // an entry for every page index, or get throws.
                    tabsParams?.tabs?.get(pagerState.currentPage)?.onClick?.invoke()
                }
        }
        // Runs on first composition and whenever the view model reports a new selected index. The
        // guard stops the two effects from bouncing off each other. For example, a swipe from page
        // 0 that settles on page 2 invokes tabs[2].onClick. If the view model then reports index
        // 2, this sees 2 == currentPage and does not animate.
        LaunchedEffect(tabsParams?.selectedTabIndex) {
            tabsParams?.let {
                if (it.selectedTabIndex != pagerState.currentPage) {
                    pagerState.animateScrollToPage(it.selectedTabIndex)
                }
            }
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.staffer_access_level_role_and_permissions),
                    back = ClickableItem.Show(::backPressed),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )
            Text(
                text = stringResource(R.string.staffer_access_level_paragraph),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // While tabsParams is null, the tab row is left out but the pager still shows.
            tabsParams?.let {
                ScrollableTabs(
                    params = it,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .testTag(EspressoTestTags.TABS),
                )
            }
            // weight(1f) gives the pager whatever height the header, paragraph, tabs and button
            // leave over, so the button stays at the bottom.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 12.dp)
                    .testTag(EspressoTestTags.PAGER),
            ) { pageIndex ->
                val accessLevelData = accessLevelsData[pageIndex]
                // Each page keeps its own scroll, so a page opens where it was left, not where
                // the previous one was.
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(top = 12.dp),
                ) {
                    AccessLevelOverview(
                        accessLevelName = accessLevelData.name,
                        accessiblePermissions = accessLevelData.accessiblePermissions,
                        inaccessiblePermissions = accessLevelData.inaccessiblePermissions,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                    // One expanded flag from the view model feeds every page, so opening the
                    // details on one page also opens them on the others.
                    AccessLevelDetails(
                        detailedPermissions = accessLevelData.detailedPermissions,
                        expanded = isAccessLevelDetailsExpanded,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.DETAILS),
                        onExpandedChange = viewModel::onAccessLevelDetailsExpandedChange,
                    )
                }
            }
            // The label comes from the view model, so the screen itself does not decide what the
            // button says.
            PrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE),
                onClick = viewModel::onContinueClick
            )
        }
    }
}

/**
 * Draws a filled violet card holding the level name, a list of granted permissions with ticks and,
 * when present, a list of denied permissions with crosses.
 */
@Composable
fun AccessLevelOverview(
    accessLevelName: String,
    accessiblePermissions: List<String>,
    inaccessiblePermissions: List<String>?,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Filled(fill = CardType.Fill.WithColor(color = QuameraColor.BackgroundVioletLight)),
        modifier = modifier.heightIn(min = 288.sp.toDp()),
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            )
        ) {
            Text(
                text = accessLevelName,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelXL,
            )
            PermissionsOverview(
                permissions = accessiblePermissions,
                accessible = true,
            )
            // A null list hides the whole "no access to" section, including its title. An empty
            // list still shows the title with no rows under it.
            inaccessiblePermissions?.let {
                PermissionsOverview(
                    permissions = inaccessiblePermissions,
                    accessible = false,
                )
            }
        }
    }
}

/**
 * Draws a titled list for one side of the overview, where accessible selects both the heading
 * string and the icon on every row.
 */
@Composable
private fun PermissionsOverview(
    permissions: List<String>,
    accessible: Boolean,
) {
    val title = stringResource(
        if (accessible) R.string.staffer_access_level_their_permissions
        else R.string.staffer_access_level_no_access_to
    )
    Text(
        text = title,
        modifier = Modifier.padding(top = 24.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelM,
    )
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Rows keep the order of the list. Each row's text takes weight(1f), so long permission
        // names wrap beside the fixed 16 dp icon instead of pushing it away.
        permissions.forEach { permission ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val (permissionIcon, iconTint) = getPermissionIconData(accessible)
                Icon(
                    painter = painterResource(id = permissionIcon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint,
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = permission,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS,
                )
            }
        }
    }
}

/**
 * Draws a collapsible list in which each permission carries an icon or a view-only label. This
 * composable holds no state of its own: tapping the header only calls onExpandedChange, and the
 * caller must flip expanded. With the default no-op, tapping does nothing.
 */
@Composable
fun AccessLevelDetails(
    detailedPermissions: List<Pair<String, AccessLevelData.Access>>,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onExpandedChange: () -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        // The entire header row is the tap target, and the chevron points up when expanded and
        // down when collapsed.
        Row(
            modifier = Modifier.noRippleClickable(
                onClick = { onExpandedChange() },
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.staffer_access_level_detailed_permissions),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            Icon(
                painter = painterResource(
                    id = if (expanded) R.drawable.control_chevron_up_small
                    else R.drawable.control_chevron_down_small
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = QuameraTheme.colors.contentPrimary,
            )
        }
        // The list animates in and out as expanded changes rather than appearing or vanishing at
        // once.
        AnimatedVisibility(
            visible = expanded
        ) {
            Column(
                modifier = Modifier.padding(top = 18.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                detailedPermissions.forEach { (permission, access) ->
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = permission,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                        // ACCESSIBLE and INACCESSIBLE share the icon path, while VIEW_ONLY shows a
                        // text label in place of an icon.
                        when(access) {
                            AccessLevelData.Access.ACCESSIBLE,
                            AccessLevelData.Access.INACCESSIBLE -> {
                                // ACCESSIBLE passes true and gets the tick, and INACCESSIBLE
                                // passes false and gets the cross, at 24 dp here against 16 dp in
                                // the overview.
                                val (permissionIcon, iconTint) = getPermissionIconData(access == AccessLevelData.Access.ACCESSIBLE)

                                Icon(
                                    painter = painterResource(id = permissionIcon),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = iconTint,
                                )
                            }
                            AccessLevelData.Access.VIEW_ONLY -> {
                                Text(
                                    text = stringResource(id = R.string.staffer_access_level_view_only),
                                    color = QuameraTheme.colors.contentPrimary,
                                    style = QuameraTheme.typography.paragraphS,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns a drawable id paired with a tint: true gives a tick tinted contentPositive, and false
 * gives a close mark tinted contentSecondary. It is composable because it reads colours from
 * QuameraTheme, which is only reachable during composition.
 */
@Composable
private fun getPermissionIconData(checked: Boolean): Pair<Int, Color> {
    return if (checked) Pair(
        R.drawable.control_tick_small,
        QuameraTheme.colors.contentPositive
    )
    else Pair(R.drawable.control_close_small, QuameraTheme.colors.contentSecondary)
}
