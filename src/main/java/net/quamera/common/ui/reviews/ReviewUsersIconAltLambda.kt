/*
 * Draws the users-group drawable as a decorative, theme-tinted icon in a fixed square.
 */
package net.quamera.common.ui.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Padding comes before size, so the 28dp glyph sits in a 40dp slot (6 + 28 + 6); the null
 * description marks it as decorative for accessibility.
 */
internal val ReviewUsersIconAltLambda: @Composable () -> Unit = {
  val modifier = Modifier.padding(6.dp).size(28.dp)
  val painter = painterResource(R.drawable.users_group_user)
  val tint = QuameraTheme.colors.contentTertiary
  Icon(painter = painter, contentDescription = null, modifier = modifier, tint = tint)
}
