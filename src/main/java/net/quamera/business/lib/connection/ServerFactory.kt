/*
 * Builds fixed server specifications for the production and test environments from this object's
 * constants, using ServerSpecification's builder. Neither returned spec is editable, and only the
 * test one is marked as dev.
 */
package net.quamera.business.lib.connection

import kotlin.jvm.JvmStatic

object ServerFactory {

    private const val SERVER_NAME_PROD = "Production"
    private const val API_PROD = "https://prod-api.example"
    private const val KEY_PROD = "YOUR_PROD_API_KEY"

    private const val SERVER_NAME_TEST = "android"
    private const val API_TEST = "https://e2e-test-api.example"
    const val API_TEST_DEFAULT = "https://default-test-api.example"
    const val KEY_DEV = "YOUR_DEV_API_KEY"

    @JvmField
    var TEST_API_COUNTRY = "pl"

    @JvmStatic
    fun getProduction(): ServerSpecification {
        return ServerSpecification.Builder()
            .name(SERVER_NAME_PROD)
            .address(API_PROD)
            .apiKey(KEY_PROD)
            .isEditable(false)
            .isDev(false)
            .build()
    }

    @JvmStatic
    @JvmOverloads
    fun getTestEnv(serverAddress: String? = null): ServerSpecification {
        return ServerSpecification.Builder()
            .name(SERVER_NAME_TEST)
            .address(if (serverAddress.isNullOrEmpty()) API_TEST else serverAddress)
            .apiKey(KEY_DEV)
            .isEditable(false)
            .isDev(true)
            .build()
    }
}
