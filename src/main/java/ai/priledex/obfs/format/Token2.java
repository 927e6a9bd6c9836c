/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package ai.priledex.obfs.format;

public abstract class Token2 {
}
