/*
 * Forwards each drag move, as a pair of from and to indices, to the view model through a function
 * value.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceDragFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int, Int) -> Unit {

    override fun invoke(from: Int, to: Int) {
        viewModel.onServiceDrag(from, to)
    }
}
