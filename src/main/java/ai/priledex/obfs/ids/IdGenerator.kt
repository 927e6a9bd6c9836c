package ai.priledex.obfs.ids

/**
 * Stands for the source of local message ids; messages made on the device take random UUIDs.
 */
internal class IdGenerator
