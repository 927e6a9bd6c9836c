/*
 * Holds the text, button and close callback for one hint; counter stays null and fullWidth false
 * unless given.
 */
package net.quamera.business.views.compose.walkthroughs

import net.quamera.common.ui.utils.ClickableContent

data class HintParams(
    val title: String,
    val description: String,
    val button: ClickableContent<String>,
    val counter: String? = null,
    val fullWidth: Boolean = false,
    val closeClicked: () -> Unit,
)
