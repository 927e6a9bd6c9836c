/*
 * Shared zero-argument callback whose invoke does nothing, for reviews page hooks.
 */
package net.quamera.business.mvvm.profile

private object ReviewsPageNoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
