package net.quamera.kmp.common.logic.resolvers

/**
 * Platform helpers the shared code calls.
 */
interface CommonUtilsResolver {
    fun openUrlInExternalBrowser(url: String?)
}
