package ai.priledex.obfs.session

/**
 * Gives the signed-in conversation (see SessionDataFetcher).
 */
interface SessionDataProvider
