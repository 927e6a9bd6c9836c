package net.quamera.common.base.viewparams

/**
 * A function from P to R kept in item params, such as a custom diff check.
 */
fun interface ItemViewParamsListener<P, R> {
    fun invoke(params: P): R
}
