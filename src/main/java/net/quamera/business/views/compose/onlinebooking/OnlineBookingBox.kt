/*
 * Renders the online-booking settings box by handing its settings params to SettingsBox, with a
 * modifier that also applies the params' alpha. A private preview renders it with sample params
 * and padding.
 */
package net.quamera.business.views.compose.onlinebooking

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.settings.SettingsBox

@Composable
fun OnlineBookingBox(
    params: OnlineBookingBoxParams,
    modifier: Modifier = Modifier,
) {

    SettingsBox(
        params = params.settingsBoxParams,
        modifier = Modifier
            .alpha(params.alpha)
            .then(modifier)
    )
}

@Preview(showBackground = true)
@Composable
private fun OnlineBookingBoxPreview(
    @PreviewParameter(OnlineBookingBoxProvider::class) paramsSupplier: @Composable () -> OnlineBookingBoxParams
) {

    OnlineBookingBox(
        params = paramsSupplier(),
        modifier = Modifier.padding(16.dp)
    )
}
