/*
 * Click handler for the combo-service button: collapses the menu, then starts a new combo service.
 */
package net.quamera.business.activities.services

internal class NewServiceFabComboClick(
    private val onExpandedChange: (Boolean) -> Unit,
    private val onNewComboServiceClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onExpandedChange(false)
        onNewComboServiceClick()
    }
}
