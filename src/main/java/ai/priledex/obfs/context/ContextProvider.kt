package ai.priledex.obfs.context

/**
 * Gives the string defaults their Android context (see ContextProviderImpl).
 */
interface ContextProvider
