package net.quamera.business.views.compose.appointment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import net.quamera.business.R

// Static avatar image used by the recurring card.
internal val reccurringCardAvatar: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.example_avatar_image),
        contentDescription = null
    )
}
