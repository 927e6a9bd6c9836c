/*
 * Zero-argument click handler that passes its fixed tab to onTabSelected each time it is invoked.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ProfileTab

internal class ProfileTabSelectAction(
    private val onTabSelected: (ProfileTab) -> Unit,
    private val tab: ProfileTab
) : () -> Unit {

    override fun invoke() {
        onTabSelected(tab)
    }
}
