package ai.priledex.obfs.request

/**
 * Marks the Apollo calls of a data source; it holds no state of its own.
 */
internal class ApolloRequestFactory
