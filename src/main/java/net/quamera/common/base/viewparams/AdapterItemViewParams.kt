package net.quamera.common.base.viewparams

/**
 * One row of a list adapter. viewType picks the row's view; id and onClick are optional and
 * subclasses override the ones they carry.
 */
open class AdapterItemViewParams(open val viewType: Int = 0) {
    open val id: Int? = null
    open val onClick: ItemViewParamsOnClickListener? = null
}
