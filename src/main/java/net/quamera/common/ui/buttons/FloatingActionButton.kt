/*
 * Draws a pill-shaped floating action button from FABParams. Colours come from the colour and
 * enabled flag, and the minimum size and paddings come from size. The content is an optional
 * 24-unit icon followed by an optional single-line label. When the button is disabled, the click
 * handler is replaced by an empty lambda. The preview shows each sample params three ways: as
 * given, text-only, and icon with text.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.toDp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FAB(params: FABParams, modifier: Modifier = Modifier) {
  // Every element of the button depends on its state
  val containerColor = when (params.color) {
    // Only Black switches to the disabled background. White and Facebook keep their container
    // colour when disabled, while their content colour below still greys out.
    FABParams.Color.Black -> if (params.enabled) {
      QuameraTheme.colors.backgroundBlack
    } else {
      QuameraTheme.colors.backgroundDisabled
    }

    FABParams.Color.White -> QuameraTheme.colors.backgroundPrimary
    FABParams.Color.Facebook -> QuameraTheme.colors.brandFacebook
  }

  // The disabled check comes first, so every disabled FAB gets contentDisabled whatever its
  // colour. Otherwise Black and Facebook get white content and White gets primary content.
  val contentColor = when {
    !params.enabled -> QuameraTheme.colors.contentDisabled
    else -> when (params.color) {
      FABParams.Color.Black, FABParams.Color.Facebook -> QuameraTheme.colors.contentWhite
      FABParams.Color.White -> QuameraTheme.colors.contentPrimary
    }
  }

  // Each minimum matches an icon-only button: 8 + 24 + 8 = 40 for ExtraSmall, 12 + 24 + 12 = 48
  // for Small, and 20 + 24 + 20 = 64 for Large. All values are given in sp and passed through
  // toDp.
  val minSized = when (params.size) {
    FABParams.Size.ExtraSmall -> 40.sp.toDp()
    FABParams.Size.Small -> 48.sp.toDp()
    FABParams.Size.Large -> 64.sp.toDp()
  }

  val vertical = when (params.size) {
    FABParams.Size.ExtraSmall -> 8.sp.toDp()
    FABParams.Size.Small -> 12.sp.toDp()
    FABParams.Size.Large -> 20.sp.toDp()
  }

  // Only ExtraSmall depends on the label: it widens from 8 to 12 when text is present. Small and
  // Large use the same value as their vertical padding.
  val horizontal = when (params.size) {
    FABParams.Size.ExtraSmall -> {
      if (params.text != null) {
        12.sp.toDp()
      } else {
        8.sp.toDp()
      }
    }

    FABParams.Size.Small -> 12.sp.toDp()
    FABParams.Size.Large -> 20.sp.toDp()
  }

  // Remembered so the same source lasts across recompositions and is handed to
  // FloatingActionButton.
  val interactionSource = remember { MutableInteractionSource() }

  CompositionLocalProvider(
    // disabled state has no ripple effect
    LocalRippleConfiguration provides if (!params.enabled) null
    else RippleConfiguration(),
  ) {
    FloatingActionButton(
      onClick = params.onClick?.takeIf { params.enabled } ?: remember { {} },
      modifier = modifier.sizeIn(minWidth = minSized, minHeight = minSized),
      shape = RoundedCornerShape(50),
      containerColor = containerColor,
      contentColor = contentColor,
      interactionSource = interactionSource,
    ) {
      Row(
        modifier = Modifier.padding(horizontal = horizontal, vertical = vertical),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The icon is a fixed 24 in every size, has no content description, and is tinted by
        // icon.iconTint() instead of contentColor.
        params.icon?.let { icon ->
          Icon(
            painter = painterResource(icon.iconId),
            contentDescription = null,
            modifier = Modifier.size(24.sp.toDp()),
            tint = icon.iconTint(),
          )
        }

        params.text?.let { text ->
          val typography = when (params.size) {
            FABParams.Size.ExtraSmall -> QuameraTheme.typography.labelM
            FABParams.Size.Small -> QuameraTheme.typography.labelL
            FABParams.Size.Large -> QuameraTheme.typography.labelXL
          }
          Text(
            text = text,
            modifier = if (params.icon != null) {
              Modifier.padding(start = 8.sp.toDp(), end = 4.sp.toDp())
            } else {
              Modifier.padding(horizontal = 4.sp.toDp())
            },
            maxLines = 1,
            style = typography,
          )
        }
      }
    }
  }
}

@Preview
@Composable
private fun FABPreview(@PreviewParameter(FABParamsProvider::class) params: FABParams) {
  // Top alignment keeps the three variants of differing widths lined up along their upper edge.
  Row(verticalAlignment = Alignment.Top) {
    FAB(params)
    Spacer(Modifier.width(24.dp))
    FAB(params.copy(icon = null, text = "Button"))
    Spacer(Modifier.width(24.dp))
    FAB(params.copy(text = "Button"))
  }
}
