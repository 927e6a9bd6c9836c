/*
 * Function object that resolves a string resource id through the view model.
 */
package net.quamera.business.mvvm.services

private class ServiceCategoryGetStringFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int) -> String {
    override fun invoke(resId: Int) = viewModel.getString(id = resId)
}
