package net.quamera.common.ui.utils

/**
 * Pairs [content] with an optional [onClick] lambda.
 */
data class ClickableContent<DATA>(
    val content: DATA,
    val onClick: (() -> Unit)? = null,
) {
    /**
     * An empty companion lets extension functions be declared on it and called through the class
     * name.
     */
    companion object
}
