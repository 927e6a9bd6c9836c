/*
 * Renders the ecommerce box, whose action is an OpenEcommerceAction bound to the given profile
 * fragment.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import net.quamera.business.views.compose.ecommerce.EcommerceBox
import net.quamera.business.views.compose.ecommerce.EcommerceBoxParams

@Composable
internal fun EcommerceConfigContent(fragment: ProfileFragment) {
    EcommerceBox(EcommerceBoxParams(OpenEcommerceAction(fragment)))
}
