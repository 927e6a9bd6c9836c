/*
 * Holds the settings for drawing one icon.
 */
package net.quamera.kmp.common.ui.utils

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.DrawableResource

/**
 * iconId needs a contextual serializer registered at runtime; a null size or background sets none.
 */
@Serializable
public data class IconParams(
    @Contextual val iconId: DrawableResource,
    val iconTint: QuameraColor = QuameraColor.Default,
    val forceIconSize: Int? = null,
    val backgroundParams: BackgroundParams? = null
)
