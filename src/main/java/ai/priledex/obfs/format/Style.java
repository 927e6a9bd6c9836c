/*
 * Abstract base with no members, extended by the bold, code, italic, plain, strike and underline
 * styles.
 */
package ai.priledex.obfs.format;

public abstract class Style {
}
