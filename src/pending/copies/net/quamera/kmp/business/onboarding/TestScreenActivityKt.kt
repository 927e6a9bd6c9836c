/*
 * Preview function that renders TestScreen called without a view model.
 */
@file:JvmName("TestScreenActivityKt")

package net.quamera.kmp.business.onboarding

import androidx.compose.runtime.Composable

@AndroidPreview
@Composable
private fun TestScreenAndroidPreview() {
    TestScreen()
}
