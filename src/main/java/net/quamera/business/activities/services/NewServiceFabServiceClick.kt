/*
 * Click handler for the new-service button: collapses the menu, then starts a new service.
 */
package net.quamera.business.activities.services

internal class NewServiceFabServiceClick(
    private val onExpandedChange: (Boolean) -> Unit,
    private val onNewServiceClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onExpandedChange(false)
        onNewServiceClick()
    }
}
