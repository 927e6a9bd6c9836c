/*
 * Holds a message text together with its persistent button list.
 */
package ai.priledex.chat.adapters

data class OnPersistentButtonsTemplate(
    val message: String,
    val buttons: List<ButtonInPersistentButtons>,
)
