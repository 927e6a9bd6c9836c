/*
 * Holds two composable lambdas for the feature flags screen: one starts a
 * DebugFeatureFlagsViewModel with a new EntryDataObject, the other draws the user feature flags
 * subheader as a lazy list item.
 */
package net.quamera.business.activities.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.mvvm.debugpanel.DebugFeatureFlagsViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams

internal val startDebugFeatureFlagsViewModel: @Composable DebugFeatureFlagsViewModel.() -> Unit = {
    start(DebugFeatureFlagsViewModel.EntryDataObject())
}

internal val userFeatureFlagsSubheader: @Composable LazyItemScope.() -> Unit = {
    Subheader(
        params = SubheaderParams.create(
            title = stringResource(R.string.debug_panel_feature_flags_user),
        ),
    )
}
