/*
 * Holds an image template's URL, optional dimensions and image buttons.
 */
package ai.priledex.chat.adapters

data class OnImageTemplate(
    val url: String,
    val dimensions: Dimensions?,
    val buttons: List<ButtonInImage>,
)
