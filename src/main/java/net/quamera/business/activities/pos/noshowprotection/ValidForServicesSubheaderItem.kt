package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams

// List item with the "valid for services" subheader, placed 24dp below the previous item.
private val validForServicesSubheaderItem: @Composable LazyItemScope.() -> Unit = {
    Subheader(
        params = SubheaderParams.create(
            title = stringResource(R.string.no_show_protection_valid_for_services),
        ),
        modifier = Modifier.padding(top = 24.dp),
    )
}
