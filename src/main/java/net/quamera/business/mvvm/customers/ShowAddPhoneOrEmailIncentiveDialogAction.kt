/*
 * A singleton no-argument callback whose call changes no state and returns Unit.
 */
package net.quamera.business.mvvm.customers

internal object ShowAddPhoneOrEmailIncentiveDialogAction : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }
}
