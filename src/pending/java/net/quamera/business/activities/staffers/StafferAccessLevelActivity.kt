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

class StafferAccessLevelActivity : BaseComposeViewModelActivity<StafferAccessLevelViewModel>() {
    object EspressoTestTags {
        const val HEADER = "staffer_access_level_header"
        const val TABS = "staffer_access_level_tabs"
        const val PAGER = "staffer_access_level_pager"
        const val DETAILS = "staffer_access_level_details"
        const val CONTINUE = "staffer_access_level_continue"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(StafferAccessLevelPreviewProvider::class)
        viewModelSupplier: @Composable () -> StafferAccessLevelViewModel,
    ) {
        // Only forwards to the base class; the annotation lets previews supply a view model.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StafferAccessLevelViewModel) {
        val accessLevelsData by viewModel.accessLevelsData.collectAsStateWithLifecycle()
        val tabsParams by viewModel.accessLevelsTabsParams.collectAsStateWithLifecycle()
        val isAccessLevelDetailsExpanded by viewModel.accessLevelDetailsExpanded.collectAsStateWithLifecycle()
        val buttonText by viewModel.buttonText.collectAsStateWithLifecycle()

        // initialPage is read only when the state is first created; later selection changes reach
        // the pager through the second LaunchedEffect. pageCount is a lambda, so the page count
        // follows accessLevelsData as it changes.
        val pagerState = rememberPagerState(
            initialPage = tabsParams?.selectedTabIndex.zeroIfLessOrNull(),
            pageCount = { accessLevelsData.size },
        )
        val scrollState = rememberScrollState()

        LaunchedEffect(pagerState) {
            // Select the tab of the current page once swiping has settled
            snapshotFlow { pagerState.isScrollInProgress }
                .filter { isScrollInProgress -> !isScrollInProgress }
                .collect {
                    // Runs once with the initial page, since snapshotFlow emits the current
                    // not-scrolling state at once, and again each time a swipe settles. Invoking
                    // the tab's onClick hands the page change to the view model. tabList must have
                    // an entry for every page index, or get throws.
                    tabsParams?.tabList?.get(pagerState.currentPage)?.onClick?.invoke()
                }
        }
        // Reacts to a selection made by tapping a tab. The equality check skips the scroll when
        // the pager already sits on that page, as it does right after a swipe reported its own
        // page through the effect above.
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
                    backButtonSettings = ClickableItem.Show(::backPressed),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )
            Text(
                text = stringResource(R.string.staffer_access_level_paragraph),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            tabsParams?.let {
                ScrollableTabs(
                    params = it,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .testTag(EspressoTestTags.TABS),
                )
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 12.dp)
                    .testTag(EspressoTestTags.PAGER),
            ) { pageIndex ->
                val accessLevelData = accessLevelsData[pageIndex]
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
                    AccessLevelDetails(
                        detailedPermissions = accessLevelData.detailedPermissions,
                        isAccessLevelDetailsExpanded = isAccessLevelDetailsExpanded,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.DETAILS),
                        onAccessLevelDetailsExpandedChange = viewModel::onAccessLevelDetailsExpandedChange,
                    )
                }
            }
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
