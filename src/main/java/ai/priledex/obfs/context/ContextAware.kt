package ai.priledex.obfs.context

/**
 * Gives the colour defaults their Android context (see ContextAwareImpl).
 */
interface ContextAware
