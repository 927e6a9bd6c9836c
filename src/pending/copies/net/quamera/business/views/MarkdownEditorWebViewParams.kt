/*
 * Holds an editor's initial text and placeholder, plus its ready and change callbacks.
 */
package net.quamera.business.views

data class MarkdownEditorWebViewParams(
    val text: String,
    val placeholder: String,
    val onEditorReady: () -> Unit,
    val onValueChanged: (value: String) -> Unit,
)
