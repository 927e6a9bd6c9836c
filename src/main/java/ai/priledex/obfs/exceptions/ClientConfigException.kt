package ai.priledex.obfs.exceptions

/**
 * The SDK was used before setConfiguration gave it a configuration.
 */
class ClientConfigException : IllegalStateException("Priledex sdk not configured! Call Priledex.setConfiguration() first.")
