package net.quamera.common.base.viewparams

/**
 * A row whose layout needs no data, only its view type and an optional click.
 */
data class LayoutItemViewParams(
    override val viewType: Int,
    override val onClick: ItemViewParamsOnClickListener? = null,
) : AdapterItemViewParams()
