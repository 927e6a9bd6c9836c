/*
 * A no-argument function object whose call does nothing and returns Unit.
 */
package net.quamera.business.mvvm.staffers

internal object ChangePhotoNoopCallback : () -> Unit {
    override fun invoke() : Unit = Unit
}
