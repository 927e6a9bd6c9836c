/*
 * Function object that formats an optional amount as currency text through the view model.
 */
package net.quamera.business.mvvm.services

private class ServiceCategoryParseCurrencyFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Double?) -> String {
    override fun invoke(amount: Double?) = viewModel.parseCurrencyDouble(amount)
}
