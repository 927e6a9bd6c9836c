/*
 * Maps the two profile tab UI versions to lowercase string values.
 */
package net.quamera.business.utils.analytics.features.businessmaintab

enum class ProfileBusinessMainTabUiVersion(
    val value: String,
) {

    V1(value = "v1"),
    V2(value = "v2"),
}
