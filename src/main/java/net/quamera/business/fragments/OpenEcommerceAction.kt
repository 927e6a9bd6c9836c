/*
 * Exposes the profile fragment's openEcommerce call as a plain no-argument function value.
 */
package net.quamera.business.fragments

internal class OpenEcommerceAction(
    private val fragment: ProfileFragment
) : () -> Unit {

    override fun invoke() = fragment.openEcommerce()

}
