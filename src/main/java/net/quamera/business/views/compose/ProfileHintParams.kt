/*
 * Holds the annotated hint text, its visibility and a cancel callback.
 */
package net.quamera.business.views.compose

import androidx.compose.ui.text.AnnotatedString

data class ProfileHintParams(
    val text: AnnotatedString,
    val visible: Boolean,
    val onCancelClicked: () -> Unit,
)
