/*
 * Sets the "ecommerce_hint_shown" cache flag and then navigates to the e-commerce hint screen; the
 * incoming string is never used.
 */
package net.quamera.business.mvvm

import net.quamera.business.mvvm.ecommerce.EcommerceHintViewModel

internal class EcommerceHintShownAction(private val model: LoggedInUserNavigatorViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        model.cacheResolver.setFlag("ecommerce_hint_shown", true)
        model.navigateTo(EcommerceHintViewModel.EntryDataObject())
    }
}
