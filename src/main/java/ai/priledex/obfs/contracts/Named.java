/*
 * Marker interface declaring no members; implementers gain no methods from it.
 */
package ai.priledex.obfs.contracts;

public interface Named {
}
