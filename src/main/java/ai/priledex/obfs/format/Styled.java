/*
 * Empty interface; it declares no methods and adds no behavior to implementers.
 */
package ai.priledex.obfs.format;

public interface Styled {
}
