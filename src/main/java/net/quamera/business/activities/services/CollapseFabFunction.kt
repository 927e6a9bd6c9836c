/*
 * Always reports false to the wrapped expanded-change callback, whatever the current state is.
 */
package net.quamera.business.activities.services

class CollapseFabFunction(
    private val onExpandedChange: (Boolean) -> Unit,
): Function0<Unit> {
    override fun invoke() {
        onExpandedChange(false)
    }
}
