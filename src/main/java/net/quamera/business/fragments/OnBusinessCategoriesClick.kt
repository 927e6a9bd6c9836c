/*
 * Wraps the view model's business categories click handler as a no-argument callback object.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class OnBusinessCategoriesClick(private val viewModel: ProfileRedesignViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.onBusinessCategoriesClick()
    }
}
