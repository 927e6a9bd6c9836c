/*
 * Holds a message text together with its quick button list.
 */
package ai.priledex.chat.adapters

data class OnQuickButtonsTemplate(
    val message: String,
    val buttons: List<Button>,
)
