package net.quamera.business

import cloud.eppo.BaseEppoClient
import cloud.eppo.IConfigurationStore
import cloud.eppo.api.Configuration
import cloud.eppo.logging.AssignmentLogger
import kotlinx.coroutines.CompletableDeferred
import net.quamera.business.utils.featuremanagement.EppoUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.featuremanagement.EppoCommonUtils

/**
 * A flag as Eppo's service (outside, so every flag is off here) would hand it out to everyone: the
 * test's own call gives the app's Eppo client a configuration with that flag, in the service's format
 * ([value] as JSON, of the given variation type).
 */
fun AppRun.serveFlag(flag: FeatureFlags, variationType: String, value: String) {
    val field = { name: String -> EppoCommonUtils::class.java.getDeclaredField(name).apply { isAccessible = true } }
    until("Eppo's configuration tried") { (field("configurationLoaded").get(EppoUtils) as CompletableDeferred<*>).isCompleted }
    val client = Class.forName(EppoCommonUtils::class.java.name + "\$Client").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance("local", AssignmentLogger { }) as BaseEppoClient
    val allocation = """{"key":"all","rules":[],"splits":[{"variationKey":"served","shards":[]}],"doLog":false}"""
    val json = """{"format":"SERVER","createdAt":"2026-01-01T00:00:00.000Z","environment":{"name":"Local"},"flags":{"${flag.flagName}":
        {"key":"${flag.flagName}","enabled":true,"variationType":"$variationType","variations":{"served":{"key":"served","value":$value}},
        "allocations":[$allocation],"totalShards":10000}}}"""
    (BaseEppoClient::class.java.getDeclaredField("configurationStore").apply { isAccessible = true }.get(client) as IConfigurationStore)
        .saveConfiguration(Configuration.Builder(json, false).build()).get()
    field("client").set(EppoUtils, client)
}
