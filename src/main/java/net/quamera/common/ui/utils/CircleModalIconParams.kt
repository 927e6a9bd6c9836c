/*
 * Input to CircleModalIcon: a text or a drawable id to show, plus a type that picks its colours.
 */
package net.quamera.common.ui.utils


data class CircleModalIconParams(
    val content: Content,
    val type: Type,
) {
    sealed interface Content {
        data class Text(val text: String) : Content
        data class Icon(val iconId: Int) : Content
    }

    enum class Type { Info, Positive, Warning, Negative, Violet, Sea, GradientPurple }

    companion object
}
