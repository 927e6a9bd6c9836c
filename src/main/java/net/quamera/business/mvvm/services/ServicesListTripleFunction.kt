/*
 * Packs a services list, a boolean and a string into a Triple, in argument order.
 */
package net.quamera.business.mvvm.services

internal object ServicesListTripleFunction {

    suspend operator fun invoke(
        first: List<ServicesAndAddOnsViewModel.ScreenState.Services.ListItem>,
        second: Boolean,
        third: String,
    ) = Triple(first, second, third)

}
