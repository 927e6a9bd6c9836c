package net.quamera.common.base.viewparams

/**
 * A row showing a single text.
 */
data class TextItemViewParams(
    override val viewType: Int,
    override val id: Int? = null,
    val text: String,
) : AdapterItemViewParams()
