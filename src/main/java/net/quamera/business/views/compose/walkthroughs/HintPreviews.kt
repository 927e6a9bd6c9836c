package net.quamera.business.views.compose.walkthroughs

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a whole screen at phone size with the system bars.
 */
@Preview(name = "Screen", group = "shared test tag disabled", showSystemUi = true)
annotation class PreviewScreenSharedTestTagDisabled

/**
 * Previews a whole screen of a small phone.
 */
@Preview(name = "Small screen", widthDp = 320, heightDp = 568)
annotation class PreviewScreenSmall

/**
 * Previews a component with the largest font scale.
 */
@Preview(name = "Large font", fontScale = 2f)
annotation class PreviewTextFontLarge
