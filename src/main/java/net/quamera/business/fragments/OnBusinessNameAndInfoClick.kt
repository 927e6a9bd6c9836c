/*
 * Wraps the view model's business name and info click handler as a callback object.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class OnBusinessNameAndInfoClick(private val viewModel: ProfileRedesignViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.onBusinessNameAndInfoClick()
    }
}
