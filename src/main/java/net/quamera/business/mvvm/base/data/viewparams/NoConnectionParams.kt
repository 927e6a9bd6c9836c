/*
 * Holds connection error state: a no-internet flag, a config flag and an optional error code.
 */
package net.quamera.business.mvvm.base.data.viewparams

data class NoConnectionParams(
    val noInternetConnection: Boolean = false,
    val forConfig: Boolean = false,
    val errorCode: String? = null,
)
