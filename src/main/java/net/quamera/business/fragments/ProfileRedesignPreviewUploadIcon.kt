/*
 * Draws the control_upload drawable as a 24 dp Icon, loaded through painterResource. Passing null
 * as the content description leaves it without accessibility text.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R

public val profileRedesignPreviewUploadIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.control_upload), null, Modifier.size(24.dp))
}
