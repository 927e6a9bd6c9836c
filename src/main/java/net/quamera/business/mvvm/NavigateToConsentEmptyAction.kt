/*
 * Passes each call through to the wrapped callback unchanged.
 */
package net.quamera.business.mvvm

internal class NavigateToConsentEmptyAction(
    private val onEmptyConsentsOrError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmptyConsentsOrError()
    }
}
