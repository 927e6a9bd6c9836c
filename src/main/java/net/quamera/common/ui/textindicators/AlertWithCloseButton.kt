/*
 * Shows an Alert with a small close icon pinned to its top-end corner. Whether it is dismissed
 * lives in remembered state keyed on the params, so tapping the icon hides the alert and then
 * calls onClose, and params that differ by equality bring it back.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable

/**
 * An alert with a close icon in its corner; closing hides it until other params arrive.
 */
@Composable
fun AlertWithCloseButton(
    alertParams: AlertParams,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    // Equality is data-class equality, which includes the alertClickHandler lambda, so a params
    // object built with a new lambda counts as different and resets visible to true.
    var visible by remember(alertParams) { mutableStateOf(true) }
    if (!visible) return
    Box(modifier = modifier) {
        Alert(params = alertParams, modifier = Modifier.padding(end = 0.dp))
        Icon(
            painter = painterResource(id = R.drawable.control_close_small),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .testTag("alert_close_button")
                .padding(8.dp)
                .size(16.dp)
                .noRippleClickable {
                    // Hiding is done here, so onClose only needs to react to the close and is not
                    // needed to remove the alert.
                    visible = false
                    onClose()
                },
            tint = QuameraTheme.colors.contentSecondary,
        )
    }
}
