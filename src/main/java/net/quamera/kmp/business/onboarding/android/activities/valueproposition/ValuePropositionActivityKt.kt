/*
 * Holds an Android Studio preview of the value proposition screen with a background; JvmName sets
 * the JVM class name for this file's top-level function.
 */
@file:JvmName("ValuePropositionActivityKt")

package net.quamera.kmp.business.onboarding.android.activities.valueproposition

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import net.quamera.kmp.business.onboarding.compose.screens.valueproposition.ValuePropositionScreen

@Preview(showBackground = true)
@Composable
private fun ValuePropositionIntroScreenAndroidPreview() {
    // Called with no arguments, so no view model is supplied.
    ValuePropositionScreen()
}
