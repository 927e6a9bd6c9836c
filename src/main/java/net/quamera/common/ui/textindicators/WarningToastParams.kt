/*
 * Holds the text and icon flag passed to WarningToast; the class is Serializable.
 */
package net.quamera.common.ui.textindicators

import java.io.Serializable

data class WarningToastParams(
    val text: String,
    val withIcon: Boolean = true,
) : Serializable
