/*
 * Shows the debug feature flags screen: a header with a back action above a pull-to-refresh list.
 * Top to bottom, the list holds the app version row, one row per user context entry, a flags
 * subheader with a search field, and one row per flag and value. The gesture and indicator read
 * viewModel.refreshing and call viewModel.refresh, while the search field mirrors viewModel.query
 * and reports edits through onQueryChanged. All key/value rows, the version row included, go
 * through TwoTextsRow.
 */
package net.quamera.business.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.debugpanel.DebugFeatureFlagsViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.LocalContext
import net.quamera.business.utils.VersionUtils

class DebugFeatureFlagsActivity : BaseComposeViewModelActivity<DebugFeatureFlagsViewModel>() {


    /**
     * Preview entry point: the view model comes from FeatureFlagsDebugPreviewProvider and is
     * passed to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FeatureFlagsDebugPreviewProvider::class) viewModelSupplier: @Composable () -> DebugFeatureFlagsViewModel,
    ) = super.MainContent(viewModelSupplier)

    /**
     * The pull-to-refresh APIs used below are experimental in Compose Material, hence the opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun MainContent(viewModel: DebugFeatureFlagsViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.debug_panel_feature_flags),
                    back = ClickableItem.Show(onClick = { backPressed() })
                )
            )
            // One state drives both the pullRefresh gesture on the Box and the
            // PullRefreshIndicator; a pull calls refresh, and viewModel.refreshing decides when
            // the spinner shows.
            val refreshState = rememberPullRefreshState(viewModel.refreshing, { viewModel.refresh() })
            // weight(1f) gives the box all the Column height left under the header, so the list
            // scrolls instead of growing.
            Box(modifier = Modifier
                .weight(1f)
                .pullRefresh(refreshState)) {
                LazyColumn {
                    item {
                        DebugPanelVersionRow()
                    }

                    items(viewModel.userContextList) { (key, value) ->
                        TwoTextsRow(key, value)
                    }

                    // Subheader and search share one lazy item, so they scroll as a block between
                    // the user context rows and the flag rows.
                    item {
                        Subheader(
                            params = SubheaderParams.create(
                                title = stringResource(id = R.string.debug_panel_feature_flags),
                                backgroundVisible = true,
                            ),
                            modifier = Modifier.padding(top = 16.dp)
                        )
                        // The field text comes from viewModel.query; typing calls onQueryChanged,
                        // and the new value returns through this flow.
                        val query by viewModel.query.collectAsState()
                        Search(
                            params = SearchParams(
                                searchCancelText = stringResource(R.string.cancel),
                                text = query,
                                hint = stringResource(id = R.string.debug_panel_feature_flags_search_hint),
                                onValueChange = { viewModel.onQueryChanged(it) },
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }

                    items(viewModel.flagsWithValues) { (flag, value) ->
                        TwoTextsRow(flag, value)
                    }
                }
                // Placed after the LazyColumn in the Box so it draws above the list, pinned to the
                // top centre.
                PullRefreshIndicator(
                    refreshing = viewModel.refreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    state = refreshState,
                    contentColor = QuameraTheme.colors.contentPrimary,
                )
            }
        }
    }

}

/**
 * The installed app version, the first row of the list.
 */
@Composable
private fun DebugPanelVersionRow() {
    // An empty value leaves the right-hand text blank, so only the version title shows.
    TwoTextsRow(
        title = stringResource(R.string.options_about_app_version, VersionUtils.getApplicationVersionName(LocalContext.current)),
        value = "",
    )
}

/**
 * Lays out a label on the left and a value on the right; parseBold is applied to the title only.
 */
@Composable
private fun TwoTextsRow(
    title: String,
    value: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the width the value does not need, so a long title wraps
        // instead of pushing the value out.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            text = title.parseBold(),
            style = QuameraTheme.typography.paragraphM,
        )
        Text(
            text = value,
            style = QuameraTheme.typography.labelL,
        )
    }
}
