/*
 * Singleton AuthConfiguration with no data, which ConfigurationData holds to choose sign-in.
 */
package ai.priledex.obfs.chat

object AnonymousAuthConfiguration : AuthConfiguration()
