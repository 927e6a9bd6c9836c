/*
 * Compose tooling preview that renders ValuePropositionIntroScreen without passing any view model.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ValuePropositionIntroScreenAndroidPreview() {
    ValuePropositionIntroScreen()
}
