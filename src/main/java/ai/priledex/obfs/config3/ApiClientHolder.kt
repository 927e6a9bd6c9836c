package ai.priledex.obfs.config3

/**
 * What the SDK maps the app's public configuration objects with (see ConfigurationProvider).
 */
interface ApiClientHolder
