/*
 * Forwards each call straight to the wrapped callback, adding no logic of its own.
 */
package net.quamera.business.mvvm

internal class ConsentsEmptyCallbackAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
