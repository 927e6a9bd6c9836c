package net.quamera.business.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarBarHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.banners.CalendarBar

/**
 * Preview that stacks every mocked calendar bar in one column, 4 dp apart. It uses real resources
 * so the strings match the device.
 */
@Composable
fun BarsPreview() {
    val context = LocalContext.current
    val resourcesResolver = RealResourcesResolver(context)

    LazyColumn {
        MockedCalendarBarHelper.getAllBars(resourcesResolver).forEach { params ->
            item {
                CalendarBar(params, modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}
