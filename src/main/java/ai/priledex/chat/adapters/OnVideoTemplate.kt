/*
 * Holds a video template's URL together with its video buttons.
 */
package ai.priledex.chat.adapters

data class OnVideoTemplate(
    val url: String,
    val buttons: List<ButtonInVideo>,
)
