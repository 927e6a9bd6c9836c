/*
 * Zero-argument callback that reports a new-category click to the view model, with no item data.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class NewCategoryClickHandler(private val viewModel: ServicesAndAddOnsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onNewCategoryClick()
    }
}
