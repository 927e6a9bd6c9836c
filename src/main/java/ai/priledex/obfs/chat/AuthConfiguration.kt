package ai.priledex.obfs.chat

/**
 * How the app signs its user in: anonymously or with its own JWT.
 */
sealed class AuthConfiguration
