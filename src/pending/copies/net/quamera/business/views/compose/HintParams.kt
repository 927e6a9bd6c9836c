/*
 * Holds a hint's content: title, description, action button, optional counter text and the
 * callback run when it is closed.
 */
package net.quamera.business.views.compose

import java.io.Serializable

import net.quamera.common.ui.utils.ClickableContent

data class HintParams(
    val title: String,
    val description: String,
    val button: ClickableContent<String>,
    val counter: String? = null,
    val closeClicked: () -> Unit,
) : Serializable
