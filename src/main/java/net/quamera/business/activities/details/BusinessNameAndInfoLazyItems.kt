/*
 * Holds two reusable composable bodies for lazy-list items, each one a shared common UI element
 * with fixed padding.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.separator.Separator

/**
 * Inset 16dp on the left and right and 24dp above and below.
 */
internal val separatorItem: @Composable LazyItemScope.() -> Unit = {
    Separator(
        Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
    )
}

/**
 * Built from the social media string and a true flag, with 16dp of vertical padding.
 */
internal val socialMediaSubheaderItem: @Composable LazyItemScope.() -> Unit = {
    Subheader(
        SubheaderParams.create(
            stringResource(R.string.company_info_social_media),
            true
        ),
        Modifier.padding(vertical = 16.dp)
    )
}
