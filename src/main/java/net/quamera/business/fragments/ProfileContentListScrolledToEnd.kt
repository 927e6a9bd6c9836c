/*
 * Forwards the list's scrolled-to-end event to the view model's onListScrolledToEnd.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class ProfileContentListScrolledToEnd(private val viewModel: ProfileRedesignViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.onListScrolledToEnd()
    }
}
