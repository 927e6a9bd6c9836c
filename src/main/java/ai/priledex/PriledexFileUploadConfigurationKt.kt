/*
 * Builds an upload configuration by running a lambda on a fresh Builder, then calling build.
 */
@file:JvmName("PriledexFileUploadConfigurationKt")

package ai.priledex

fun PriledexFileUploadConfiguration(
    initializer: PriledexFileUploadConfiguration.Builder.() -> Unit
): PriledexFileUploadConfiguration {
    return PriledexFileUploadConfiguration.Builder().apply(initializer).build()
}
