/*
 * Abstract base with no members, extended by the flow, grid, list and stack layouts.
 */
package ai.priledex.obfs.format;

public abstract class LayoutType {
}
