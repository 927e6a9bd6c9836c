/*
 * Selects the Details tab on whichever ProfileRedesignViewModel it runs against, by calling
 * onTabSelect inside a composable lambda.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

public val profileRedesignPreviewSelectDetailsTab: @Composable ProfileRedesignViewModel.() -> Unit = {
    onTabSelect(ProfileRedesignViewModel.ProfileRedesignViewState.ProfileTab.Details)
}
