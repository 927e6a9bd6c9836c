/*
 * Bundles the Markdown editor's text, placeholder, web tools URL and change callback.
 */
package net.quamera.business.views.compose

data class MarkdownEditorWebViewParams(
    val text: String,
    val placeholder: String,
    val webToolsUrl: String,
    val onValueChanged: (String) -> Unit
)
