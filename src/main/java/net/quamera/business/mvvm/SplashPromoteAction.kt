/*
 * Navigates to the promote no-show protection splash, carrying the amount due both as a decimal
 * and in cents.
 */
package net.quamera.business.mvvm

import net.quamera.business.mvvm.payments.PromoteNoShowProtectionSplashViewModel

internal class SplashPromoteAction(
    private val model: LoggedInUserNavigatorViewModel
) : (Double, Int) -> Unit {
    override fun invoke(amountDue: Double, amountDueInCents: Int) {
        // The entry object takes the cents value first and the decimal amount second, which
        // reverses this method's parameter order.
        model.navigateTo(
            PromoteNoShowProtectionSplashViewModel.EntryDataObject(
                amountDueInCents,
                amountDue
            )
        )
    }
}
