/*
 * Packs a boolean, an optional banner state and an optional boolean into a Triple, in argument
 * order.
 */
package net.quamera.business.mvvm.services

internal object BannerStateTripleFunction {

    suspend operator fun invoke(
        first: Boolean,
        second: ServicesAndAddOnsViewModel.ScreenState.Services.BannerState?,
        third: Boolean?,
    ) = Triple(first, second, third)

}
