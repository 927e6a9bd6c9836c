package net.quamera.common.base.viewparams

/**
 * Click action carried by adapter item params.
 */
fun interface ItemViewParamsOnClickListener {
    operator fun invoke()
}
