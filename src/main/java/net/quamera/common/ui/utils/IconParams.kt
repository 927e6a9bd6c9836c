package net.quamera.common.ui.utils


/**
 * Serializing this class needs a contextual serializer for Int registered in the
 * SerializersModule.
 */
public data class IconParams(
    val iconId: Int,
    val iconTint: QuameraColor = QuameraColor.Default,
    val forceIconSize: Int? = null,
    val backgroundParams: BackgroundParams? = null
)
