/*
 * Empty interface declaring no methods for implementers to provide.
 */
package ai.priledex.obfs.locale;

public interface Renderable {
}
