/*
 * Underline variant of Style with no state beyond a shared INSTANCE.
 */
package ai.priledex.obfs.format;

public final class UnderlineStyle extends Style {
  public static final UnderlineStyle INSTANCE = new UnderlineStyle();
}
