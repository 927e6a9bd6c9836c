/*
 * Function object that fetches a quantity-dependent string resource through the view model.
 */
package net.quamera.business.mvvm.services

private class ServiceCategoryGetQuantityStringFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int, Int) -> String {
    override fun invoke(resId: Int, quantity: Int) =
        viewModel.getQuantityString(id = resId, quantity = quantity)
}
