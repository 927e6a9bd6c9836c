/*
 * Singleton callback that does nothing, for when no follow-up is wanted.
 */
package net.quamera.business.mvvm.payments

object EmptyBannersCallback : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
